/*
 * Gson maps the JSON keys subscriptionCarrier and type onto carrierName and type.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class HunterSimResponse(
    @SerializedName("subscriptionCarrier")
    val carrierName: String,
    @SerializedName("type")
    val type: String
)
