/*
 * Request body that carries only the token of the payment method to delete.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class DeletePaymentMethodRequest(
    @SerializedName("paymentMethodToken")
    val paymentMethodToken: String)
