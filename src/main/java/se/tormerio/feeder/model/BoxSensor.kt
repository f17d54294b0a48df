/*
 * Gson model of one sensor on a box. It holds its SensorContent readings, short and display names,
 * unit, id, and an empty flag.
 */
package se.tormerio.feeder.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class BoxSensor(
    @SerializedName("content")
    val content: ArrayList<SensorContent>,
    @SerializedName("sensorShortName")
    val sensorShortName: String,
    @SerializedName("sensorDisplayName")
    val sensorDisplayName: String,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("sensorId")
    val sensorId: String,
    @SerializedName("empty")
    val empty: Boolean
)
