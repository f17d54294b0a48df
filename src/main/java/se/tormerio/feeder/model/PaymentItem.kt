package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

/**
 * One box in a Payment, with the subscription option bought for it.
 */
data class PaymentItem(
    @SerializedName("subscriptionInfoId") val subscriptionInfoId: String?,
    @SerializedName("boxId") val boxId: String?
)
