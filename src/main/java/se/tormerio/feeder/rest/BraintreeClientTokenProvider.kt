/*
 * Gives the Braintree SDK a client token by fetching it through the Feeder API. It turns the
 * Retrofit callback into the SDK's callback, and each Retrofit result calls exactly one of
 * onSuccess or onFailure.
 */
package se.tormerio.feeder.rest

import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

import se.tormerio.feeder.events.GotBraintreeTokenEvent

class BraintreeClientTokenProvider(val api: FeederApi) : ClientTokenProvider {
    override fun getClientToken(callback : ClientTokenCallback) {
        api.getBraintreeToken(object: Callback<GotBraintreeTokenEvent?> {
            override fun success(t: GotBraintreeTokenEvent?, response: Response) {
                // A successful HTTP call can still return a null body or a null token. Both cases
                // are reported as a failure instead of passing null on.
                if (t?.braintreeClientToken != null) {
                    callback.onSuccess(t.braintreeClientToken)
                } else {
                    callback.onFailure(Exception("Error fetching braintree client token: Empty/Null token"))
                }
            }

            override fun failure(error: RetrofitError) {
                // A network error has no response, so the status and body are added only when the
                // server actually answered.
                if (error.response != null) {
                    val errorDetails = "Unable to get braintree client token. " +
                            "Response Code: ${error.response.status} " +
                            "Response body: ${error.response.body}"
                    callback.onFailure(Exception(errorDetails))
                } else {
                    callback.onFailure(Exception("Unable to get braintree client token."))
                }
            }
        })
    }

}
