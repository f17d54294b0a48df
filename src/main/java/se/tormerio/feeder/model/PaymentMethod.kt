/*
 * Describes a customer's payment method as Gson reads or writes it, with each property bound to
 * the JSON key named in its SerializedName annotation.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

/**
 * Only token is declared nullable. Gson can build this class without calling its constructor, so a
 * missing key may still leave a non-null property null.
 */
data class PaymentMethod(@SerializedName("paymentMethod") val paymentMethod: String,
                         @SerializedName("customerId") val customerId: String,
                         @SerializedName("token") val token: String?,
                         @SerializedName("created") val created: Long,
                         @SerializedName("expirationDate") val expirationDate: String,
                         @SerializedName("identifier") val identifier: String,
                         @SerializedName("expired") val expired: Boolean,
                         @SerializedName("imageUrl") val imageUrl: String,
                         @SerializedName("deleted") val deleted: Boolean
                         )
