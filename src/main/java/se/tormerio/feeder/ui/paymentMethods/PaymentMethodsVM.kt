/*
 * Connects the payment-method screen to Braintree Drop-in and to PaymentApi. getDropInRequest
 * builds a Drop-in request carrying 3D Secure customer data from a DUser. The fetch, add and
 * delete calls run on backgroundScope, and each successful response replaces the paymentMethods
 * list. Any failure is logged and posted to onError as a one-shot event, using the exception
 * message or a localized fallback.
 */
package se.tormerio.feeder.ui.paymentMethods

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureRequest
import java.io.IOException
import kotlinx.coroutines.launch
import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.R
import se.tormerio.feeder.model.AddPaymentMethodRequest
import se.tormerio.feeder.model.DeletePaymentMethodRequest
import se.tormerio.feeder.model.PaymentMethod
import se.tormerio.feeder.rest.PaymentApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent

class PaymentMethodsVM(
		private val paymentApi: PaymentApi,
		private val logger: CrashlyticsLogger,
		private val resources: Resources
) : BaseViewModel() {

	val onError = MutableLiveData<LiveDataEvent<String>>()
	val paymentMethods = MutableLiveData<List<PaymentMethod>>()
	val isPaymentAdded = MutableLiveData<Boolean>()


	/**
	 * Returns null when there is no user. The same ThreeDSecurePostalAddress instance is used for
	 * both the billing and the shipping address.
	 */
	fun getDropInRequest(user: DUser?): DropInRequest? {
		if (user == null) return null

		// Set names, phone number and country
		val address = ThreeDSecurePostalAddress()
		address.setGivenName(user.firstName)
		address.setSurname(user.lastName)
		address.setPhoneNumber(user.phoneNumber)
		address.setCountryCodeAlpha2(user.country)

		// Set address
		val userAddress = user.address
		// Postal fields are filled only when the user has an address; otherwise the address
		// carries only name, phone and country.
		if (userAddress != null) {
			address.setPostalCode(userAddress.postalCode)
			address.setStreetAddress(userAddress.address1)
			address.setExtendedAddress(userAddress.address2)
			address.setLocality(userAddress.city)
		}

		// Set more additional information
		val additionalInformation = ThreeDSecureAdditionalInformation()
		additionalInformation.setShippingAddress(address)

		// Build 3D Secure request
		val threeDSecureRequest = ThreeDSecureRequest()
		threeDSecureRequest.setEmail(user.email) // This is the email of your customer.
		// Asks for 3D Secure version "2".
		threeDSecureRequest.setVersionRequested("2")
		threeDSecureRequest.setBillingAddress(address)
		threeDSecureRequest.setAdditionalInformation(additionalInformation)

		return try {
			// Build Drop-in request
			DropInRequest().apply {
				setCardholderNameStatus(2)
				setThreeDSecureRequest(threeDSecureRequest)
			}


		} catch (e: IOException) {
			logger.logE(e)
			null
		}

	}


	fun fetchPaymentMethods() {
		backgroundScope.launch {
			try {
				// postValue is used because this runs off the main thread.
				paymentMethods.postValue(paymentApi.getUserPaymentMethods().toList())
			} catch (e: Exception) {
				logger.logE(e)
				// Falls back to the generic string when the exception carries no message.
				onError.postValue(LiveDataEvent(e.message ?: resources.getString(R.string.unexpected_error_try_again)))
			}
		}
	}

	fun sentPaymentNonce(result: DropInResult) {
		backgroundScope.launch {
			try {
				// A missing nonce makes the request argument null rather than skipping the call.
				// The returned list replaces paymentMethods, and isPaymentAdded is true only when
				// that list is non-empty.
				paymentApi.addUserPaymentMethod(result.paymentMethodNonce?.string?.let { AddPaymentMethodRequest(it) })
						.toList().let {
							paymentMethods.postValue(it)
							isPaymentAdded.postValue(it.isNotEmpty())
						}
			} catch (e: Exception) {
				logger.logE(e)
				onError.postValue(LiveDataEvent(e.message ?: resources.getString(R.string.unexpected_error_try_again)))
			}
		}
	}

	fun deletePaymentMethod(paymentToken: String) {
		backgroundScope.launch {
			try {
				// The API answers with the remaining methods, which replace the displayed list.
				paymentApi.deletePaymentMethod(DeletePaymentMethodRequest(paymentToken)).let {
					paymentMethods.postValue(it.toList())
				}
			} catch (e: Exception) {
				logger.logE(e)
				onError.postValue(LiveDataEvent(e.message ?: resources.getString(R.string.unexpected_error_try_again)))
			}
		}
	}


}
