/*
 * Builds a Braintree Drop-in request that carries 3-D Secure data taken from a user. One postal
 * address is filled from the user's details and used as both the billing and the shipping address.
 * The amount and email go on the 3-D Secure request, which is then attached to the returned
 * drop-in request.
 */
package se.tormerio.feeder.payment

import androidx.lifecycle.LifecycleObserver
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureRequest
import se.valrira.lroi.auth.model.DUser

class PaymentLifecycle: LifecycleObserver {

    fun getDropInRequest(
        user: DUser,
        amount: Float? = 0.0f
    ): DropInRequest {
        val address = ThreeDSecurePostalAddress()
        address.setGivenName(user.firstName)
        address.setSurname(user.lastName)
        address.setPhoneNumber(user.phoneNumber)
        address.setCountryCodeAlpha2(user.country)
        // Postal code, street lines and city are set only when the user has an address. Otherwise
        // the address carries only name, phone and country.
        user.address?.let { dAddress ->
            address.setPostalCode(dAddress.postalCode)
            address.setStreetAddress(dAddress.address1)
            address.setExtendedAddress(dAddress.address2)
            address.setLocality(dAddress.city)
        }
        val additionalInformation = ThreeDSecureAdditionalInformation()
        additionalInformation.setShippingAddress(address)
        val threeDSecureRequest = ThreeDSecureRequest()
        // The amount is sent as text through toString, so the default 0.0f becomes "0.0".
        threeDSecureRequest.setAmount(amount.toString())
        threeDSecureRequest.setEmail(user.email)
        threeDSecureRequest.setVersionRequested("2")
        threeDSecureRequest.setBillingAddress(address)
        threeDSecureRequest.setAdditionalInformation(additionalInformation)
        val dropInRequest = DropInRequest()
        dropInRequest.setCardholderNameStatus(2)
        dropInRequest.setThreeDSecureRequest(threeDSecureRequest)
        return dropInRequest
    }

}
