/*
 * Holds device feature flags mapped from JSON by Gson, each kept as a raw string. Callers pass one
 * of them to isFeatureEnabled, while schedules is read as a number through scheduleLimit.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class Features(
    @SerializedName("activitySensor")
    val activitySensor: String = "",
    @SerializedName("astro")
    val astro: String = "",
    @SerializedName("btRemote")
    val btRemote: String = "",
    @SerializedName("foodSavingMode")
    val foodSavingMode: String = "",
    @SerializedName("imageGallery")
    val imageGallery: String = "",
    @SerializedName("internetRemote")
    val internetRemote: String = "",
    @SerializedName("levelIndicator")
    val levelIndicator: String = "",
    @SerializedName("multiUser")
    val multiUser: String = "",
    @SerializedName("pauseResume")
    val pauseResume: String = "",
    @SerializedName("schedules")
    val schedules: String = "",
    @SerializedName("weatherData")
    val weatherData: String = ""
) {
    companion object {
        const val FEATURE_ENABLED = "enabled"
    }

    /**
     * Takes a field's value, not its name; only an exact, case-sensitive "enabled" gives true, so
     * "Enabled" or "" gives false.
     */
    fun isFeatureEnabled(feature: String): Boolean = feature == FEATURE_ENABLED

    // Handle the numeric schedule limit
    val scheduleLimit: Int get() = schedules.toIntOrNull() ?: 0
}
