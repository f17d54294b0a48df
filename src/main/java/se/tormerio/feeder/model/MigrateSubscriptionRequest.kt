/*
 * Wraps one subscriptionInfoId, which Gson serializes under that same JSON key.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class MigrateSubscriptionRequest(
    @SerializedName("subscriptionInfoId")
    val subscriptionInfoId: String
)
