/*
 * Gson model for an alarm entry: a date, a numeric id, and whether it can be cleared.
 */
package se.tormerio.feeder.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AlarmModel(
    @SerializedName("date")
    val date: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("clearable")
    val clearable: Boolean
)
