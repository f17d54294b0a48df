/*
 * Passes exceptions, log messages, a user ID and a device ID to the Crashlytics singleton; the
 * class keeps no state of its own.
 */
package se.tormerio.feeder.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger {

    fun logE(e: Throwable){
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun logEvent(eventName: String) {
        FirebaseCrashlytics.getInstance().log(eventName)
    }

    fun setUserID(userID: String) {
        FirebaseCrashlytics.getInstance().setUserId(userID)
    }

    fun setDeviceID(deviceID: String) {
        // Stored as a custom key, so each call replaces the previous device ID.
        FirebaseCrashlytics.getInstance().setCustomKey(DEVICE_ID_KEY, deviceID)
    }

    companion object{
        private const val DEVICE_ID_KEY: String = "deviceID"
    }
}
