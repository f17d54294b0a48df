/*
 * Gson request body sending a payment method nonce to add a payment method.
 */
package se.tormerio.feeder.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AddPaymentMethodRequest(
    @SerializedName("paymentMethodNonce")
    val paymentMethodNonce:String
)
