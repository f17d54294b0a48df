package se.tormerio.feeder.payment

import androidx.lifecycle.LifecycleObserver
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureRequest
import se.valrira.lroi.auth.model.DUser

class PaymentLifecycle: LifecycleObserver {

    /**
     * amount is sent as its Float text, so the default 0.0f becomes "0.0".
     */
    fun getDropInRequest(
        user: DUser,
        amount: Float? = 0.0f
    ): DropInRequest {
        val address = ThreeDSecurePostalAddress()
        address.m(user.firstName)
        address.r(user.lastName)
        address.o(user.phoneNumber)
        address.k(user.country)
        // Postal fields are set only when the user has an address; otherwise they stay unset.
        user.address?.let { dAddress ->
            address.p(dAddress.postalCode)
            address.q(dAddress.address1)
            address.l(dAddress.address2)
            address.n(dAddress.city)
        }
        val additionalInformation = ThreeDSecureAdditionalInformation()
        additionalInformation.a(address)
        val threeDSecureRequest = ThreeDSecureRequest()
        threeDSecureRequest.n(amount.toString())
        threeDSecureRequest.p(user.email)
        threeDSecureRequest.r("2")
        // The same address object is passed here and into additionalInformation above.
        threeDSecureRequest.o(address)
        threeDSecureRequest.m(additionalInformation)
        val dropInRequest = DropInRequest()
        dropInRequest.r(2)
        dropInRequest.s(threeDSecureRequest)
        return dropInRequest
    }

}
