/*
 * Holds a camera's status report as read from JSON by Gson, each field bound to the key of the
 * same name.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and Gson keeps these
 * defaults for any key missing from the JSON.
 */
data class CameraDetailsStatus(
    @SerializedName("batteryLevel")
    val batteryLevel: Int = 0,
    @SerializedName("batteryPercentage")
    val batteryPercentage: Int = 0,
    @SerializedName("cameraModel")
    val cameraModel: String = "",
    @SerializedName("created")
    val created: String = "",
    @SerializedName("operator")
    val operator: String = "",
    @SerializedName("overallStatus")
    val overallStatus: String = "",
    @SerializedName("signalLevel")
    val signalLevel: Int = 0,
    @SerializedName("signalPercentage")
    val signalPercentage: Int = 0,
    @SerializedName("storageSize")
    val storageSize: Long = 0L,
    @SerializedName("storageUsed")
    val storageUsed: Long = 0L,
    @SerializedName("temperature")
    val temperature: Double = 0.0
)
