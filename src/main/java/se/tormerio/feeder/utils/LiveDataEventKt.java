/*
 * Static shortcut that wraps any value in a new, unhandled LiveDataEvent.
 */
package se.tormerio.feeder.utils;

public final class LiveDataEventKt {

    public static final <T> LiveDataEvent<T> wrapInLiveDataEvent(T content) {
        return new LiveDataEvent<>(content);
    }

}
