package se.tormerio.feeder.utils

/**
 * Kotlin extension form of LiveDataEventKt.wrapInLiveDataEvent: wraps the receiver in a new,
 * unhandled event.
 */
fun <T> T.wrapInLiveDataEvent(): LiveDataEvent<T> = LiveDataEventKt.wrapInLiveDataEvent(this)
