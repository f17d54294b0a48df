/*
 * Request body holding one payment token under the JSON name paymentToken.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class UpdatePaymentMethodRequest(
    @SerializedName("paymentToken") val paymentToken: String
)
