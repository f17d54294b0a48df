/*
 * Holds one subscription record as parsed from JSON by Gson, with every property bound to its key
 * through @SerializedName, so renaming a property leaves parsing intact while changing a key
 * string breaks it. The file has no logic: nested usage counters sit in DataAggregation, and the
 * other nested values reuse types from SubscriptionTypeResponse, CameraDetails and PaymentMethod.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "subscriptionInfo" fills subscriptionDetails, not a property named after it. Gson
 * sets fields by reflection, so a missing key can leave a non-nullable property null or zero.
 */
data class SubscriptionInfo(
    @SerializedName("carrierSubscriptionId")
    val carrierSubscriptionId: String,
    @SerializedName("carrierSubscriptionSuspended")
    val carrierSubscriptionSuspended: Int,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("created")
    val created: Long,
    @SerializedName("deviceType")
    val deviceType: Int,
    @SerializedName("expires")
    val expires: Long,
    @SerializedName("id")
    val id: String,
    @SerializedName("ongoingCarrierStateChange")
    val ongoingCarrierStateChange: Boolean,
    @SerializedName("ongoingPaymentsProviderChange")
    val ongoingPaymentsProviderChange: Boolean,
    @SerializedName("paused")
    val paused: Boolean,
    @SerializedName("subscriptionCarrier")
    val subscriptionCarrier: String,
    @SerializedName("subscriptionInfo")
    val subscriptionDetails: SubscriptionTypeResponse.SubscriptionDetails,
    @SerializedName("subscriptionInfoId")
    val subscriptionInfoId: String,
    @SerializedName("subscriptionStatus")
    val subscriptionStatus: String,
    @SerializedName("subscriptionType")
    val subscriptionType: CameraDetails.SubscriptionType,
    @SerializedName("targetId")
    val targetId: String,
    @SerializedName("usageThreshold")
    val usageThreshold: Long,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("dataUsageAggregate")
    val dataUsageAggregate: DataAggregation,
    @SerializedName("availableSubscriptions")
    val availableSubscriptions: SubscriptionTypeResponse,
    @SerializedName("paymentMethod")
    val paymentMethod: PaymentMethod
) {
    // Stores usage counters exactly as delivered; total is not computed from sent and received
    // here.
    data class DataAggregation(
        @SerializedName("events")
        val events: Long,
        @SerializedName("limit")
        val limit: Long,
        @SerializedName("received")
        val received: Long,
        @SerializedName("sent")
        val sent: Long,
        @SerializedName("since")
        val since: Long,
        @SerializedName("total")
        val total: Long
    )

}
