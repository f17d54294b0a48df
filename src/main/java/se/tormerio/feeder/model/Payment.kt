package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

/**
 * Payment request body: the payment provider's nonce, the boxes and options paid for, and the
 * total amount.
 */
data class Payment(
    @SerializedName("nonce") val nonce: String?,
    @SerializedName("items") val items: List<PaymentItem>?,
    @SerializedName("amount") val amount: Float
)
