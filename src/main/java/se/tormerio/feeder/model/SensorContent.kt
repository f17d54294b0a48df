/*
 * Pairs one sample date with its whole-number value, read from sampleDate and sampleValue.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class SensorContent(@SerializedName("sampleDate") val date: Date, @SerializedName("sampleValue") val value: Int)
