/*
 * Maps a JSON object whose info array holds the plans of one subscription type.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

/**
 * The subscription plans offered for one subscription type.
 */
data class SubscriptionTypeResponse(
    @SerializedName("info") val info: List<SubscriptionDetails>
) {
    /**
     * As a data class, equality compares all ten fields. Only infoUrl and tier are nullable; cost
     * and costIncVat are numbers, while costDisplayString is ready-made text.
     */
    data class SubscriptionDetails(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("description") val description: String,
        @SerializedName("cost") val cost: Double,
        @SerializedName("costIncVat") val costIncVat: Double,
        @SerializedName("costDisplayString") val costDisplayString: String,
        @SerializedName("currency") val currency: String,
        @SerializedName("infoUrl") val infoUrl: String?,
        @SerializedName("tier") val tier: String?,
        @SerializedName("hasDataLimit") val hasDataLimit: Boolean
    )
}
