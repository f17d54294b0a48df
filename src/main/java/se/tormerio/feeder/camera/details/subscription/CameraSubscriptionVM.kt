/*
 * Backs a camera subscription screen. It loads the user, the subscription and the user's payment
 * methods from FeederApi and PaymentApi, and posts each result into MutableLiveData fields that
 * the UI observes. fetchSubscriptionData is the central step: it fills the display rows, the plan
 * options, the migration flag and both payment selections, and it stores the loaded
 * SubscriptionInfo. Migration and renewal read that stored value for the subscription id, so they
 * do nothing until a fetch has succeeded. Every network call catches Exception and posts a message
 * to onError rather than throwing.
 */
package se.tormerio.feeder.camera.details.subscription

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureRequest
import java.io.IOException
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.R
import se.tormerio.feeder.camera.onboarding.SubscriptionItemAdapter
import se.tormerio.feeder.model.AddPaymentMethodRequest
import se.tormerio.feeder.model.MigrateSubscriptionRequest
import se.tormerio.feeder.model.PaymentMethod
import se.tormerio.feeder.model.SubscriptionInfo
import se.tormerio.feeder.model.SubscriptionTypeResponse
import se.tormerio.feeder.model.UpdatePaymentMethodRequest
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.rest.PaymentApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent

class CameraSubscriptionVM(
    private val feederApi: FeederApi,
    private val paymentApi: PaymentApi,
    private val resources: Resources,
    private val logger: CrashlyticsLogger
) : BaseViewModel() {
    /**
     * One label/value row of the details list; header is always a localized string resource, value
     * is raw or formatted subscription data.
     */
    data class SubscriptionInfoModel(
        val header: String,
        val value: String
    )

    /**
     * Null until fetchSubscriptionData completes without an exception, after which it holds the
     * last loaded subscription.
     */
    var subscriptionInfo: SubscriptionInfo? = null
    val onSubscriptionInfoReady = MutableLiveData<List<SubscriptionInfoModel>>()
    val onSubscriptionItemsReady = MutableLiveData<List<SubscriptionItemAdapter>>()

    /**
     * True only when neither a payments provider change nor a carrier state change is ongoing for
     * the subscription.
     */
    val isSubscriptionMigrationEnabled = MutableLiveData<Boolean>()

    /**
     * True when the subscription type is exactly "GALLERY", which also selects the shorter two-row
     * details list.
     */
    val onisGallery = MutableLiveData<Boolean>()

    /**
     * Holds the exception message, or the unexpected-error string when the message is null.
     */
    val onError = MutableLiveData<LiveDataEvent<String>>()
    val currentSubscriptionDetails =
        MutableLiveData<SubscriptionTypeResponse.SubscriptionDetails>()
    /**
     * Formats expiry dates in the device's default locale and default time zone.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val paymentMethods = MutableLiveData<List<PaymentMethod>>()
    /**
     * Seeded with the subscription's current method and not changed afterwards, so it can be
     * compared with selectedPaymentMethod.
     */
    val userPaymentMethod = MutableLiveData<PaymentMethod>()

    /**
     * Seeded with the same method as userPaymentMethod; only setSelectedPaymentMethod changes it
     * later.
     */
    val selectedPaymentMethod = MutableLiveData<PaymentMethod>()

    /**
     * True after a 200 response, false after a status of 400 or above, and null after
     * resetIsSubscriptionPaymentChanged.
     */
    val isSubscriptionPaymentChanged = MutableLiveData<Boolean>()


    val isSubscriptionRenewed = MutableLiveData<Boolean>()

    val isSubscriptionChanged = MutableLiveData<Boolean>()

    /**
     * Uses value rather than postValue, so LiveData requires this call on the main thread.
     */
    fun setSelectedPaymentMethod(newValue: PaymentMethod) {
        selectedPaymentMethod.value = newValue
    }

    fun resetIsSubscriptionPaymentChanged() {
        // Clearing to null means an observer attached later receives null rather than a stale
        // outcome.
        isSubscriptionPaymentChanged.value = null
    }


    var currentUser = MutableLiveData<DUser>()

    companion object {
        // Bytes per mebibyte (1024 × 1024), the divisor for the data usage rows.
        private const val MB = 1048576L
    }


    /**
     * Returns null when user is null; otherwise returns a Drop-in request whose 3-D Secure data is
     * filled from the user's profile.
     */
    fun getDropInRequest(user: DUser?): DropInRequest? {
        var result: DropInRequest? = null
        user?.let {
            val address = ThreeDSecurePostalAddress().apply {
                setGivenName(it.firstName)
                setSurname(it.lastName)
                setPhoneNumber(it.phoneNumber)
                setCountryCodeAlpha2(it.country)
            }
            // Postal code, street lines and city are added only when the user has an address;
            // otherwise only name, phone and country are set.
            it.address?.let { address1 ->
                address.apply {
                    setPostalCode(address1.postalCode)
                    setStreetAddress(address1.address1)
                    setExtendedAddress(address1.address2)
                    setLocality(address1.city)
                }
            }
            // The same address object serves as both shipping address here and billing address
            // below.
            val additionalInfo = ThreeDSecureAdditionalInformation().apply {
                setShippingAddress(address)
            }
            val threeDSecureRequest = ThreeDSecureRequest().apply {
                setEmail(it.email)
                setVersionRequested("2")
                setBillingAddress(address)
                setAdditionalInformation(additionalInfo)
            }

            try {
                result = DropInRequest().apply {
                    setCardholderNameStatus(2)
                    setThreeDSecureRequest(threeDSecureRequest)
                }
            } catch (e: IOException) {
                logger.logE(e)
            }
        }

        return result
    }

    /**
     * Posts the fetched user to currentUser, which callers can pass to getDropInRequest.
     */
    fun getUserData() {
        backgroundScope.launch {
            try {
                val user = feederApi.getUserMe()
                currentUser.postValue(user)
            } catch (e: Exception) {
                logger.logE(e)
                val errorMessage = e.message ?: resources.getString(R.string.unexpected_error_try_again)
                onError.postValue(LiveDataEvent(errorMessage))
            }
        }
    }

    fun fetchSubscriptionData(subscriptionID: String) {
        backgroundScope.launch {
            try {

                // This local shadows the field; the field is assigned only at the end of the try
                // block.
                val subscriptionInfo = feederApi.getSubscriptionDetails(subscriptionID)
                // Both payment fields start from the subscription's own method, so the selection
                // shows the current one until the user picks another.
                userPaymentMethod.postValue(subscriptionInfo.paymentMethod)
                selectedPaymentMethod.postValue(subscriptionInfo.paymentMethod)
                val enableMigrations =
                    !subscriptionInfo.ongoingPaymentsProviderChange && !subscriptionInfo.ongoingCarrierStateChange
                isSubscriptionMigrationEnabled.postValue(enableMigrations)
                currentSubscriptionDetails.postValue(subscriptionInfo.subscriptionDetails)
                val isGallery = subscriptionInfo.subscriptionDetails.type == "GALLERY"
                // A gallery subscription gets two rows (name, cost). Any other type gets seven
                // rows: name, type, expiry, cost, data sent, data received and data limit.
                val info = if (isGallery) {
                    mutableListOf(
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_name_label),
                            subscriptionInfo.subscriptionDetails.description
                        ),
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_ongoing_cost_label),
                            subscriptionInfo.subscriptionDetails.costDisplayString
                        )
                    )
                } else {
                    mutableListOf(
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_name_label),
                            subscriptionInfo.subscriptionDetails.description
                        ),
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_type_label),
                            subscriptionInfo.subscriptionDetails.type
                        ),
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_expires_label),
                            dateFormatter.format(Date(TimeUnit.SECONDS.toMillis(subscriptionInfo.expires)))
                        ),
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_ongoing_cost_label),
                            subscriptionInfo.subscriptionDetails.costDisplayString
                        ),
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_ongoing_data_sent_label),
                            "${subscriptionInfo.dataUsageAggregate.sent / MB} Mb"
                        ),
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_ongoing_data_received_label),
                            "${subscriptionInfo.dataUsageAggregate.received / MB} Mb"
                        ),
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_ongoing_data_limit_label),
                            "${subscriptionInfo.dataUsageAggregate.limit / MB} Mb"
                        )
                    )
                }
                // The tier row is appended after the base rows only when a tier is present; the
                // ongoing-change row, if any, comes last.
                subscriptionInfo.subscriptionDetails.tier?.let {
                    info.add(
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_ongoing_tier_label),
                            it
                        )
                    )
                }
                // Uses the same two flags as enableMigrations, so this row appears exactly when
                // migrations are disabled.
                if (subscriptionInfo.ongoingPaymentsProviderChange || subscriptionInfo.ongoingCarrierStateChange) {
                    info.add(
                        SubscriptionInfoModel(
                            resources.getString(R.string.subscription_ongoing_change_label),
                            resources.getString(R.string.subscription_ongoing_change_value_true)
                        )
                    )
                }
                onSubscriptionInfoReady.postValue(info)

                onisGallery.postValue(isGallery)
                // Each available plan from the response is wrapped in a SubscriptionItemAdapter
                // for the plan list.
                onSubscriptionItemsReady.postValue(subscriptionInfo.availableSubscriptions.info.map {
                    SubscriptionItemAdapter(it)
                })

                // Assigned after all posts, so an exception earlier in the block leaves the
                // previously stored subscription in place.
                this@CameraSubscriptionVM.subscriptionInfo = subscriptionInfo
            } catch (e: Exception) {
                logger.logE(e)
                val errorMessage = e.message ?: resources.getString(R.string.unexpected_error_try_again)
                onError.postValue(LiveDataEvent(errorMessage))
            }

        }
    }

    fun fetchPaymentMethods() {
        backgroundScope.launch {
            try {
                // Replaces the whole payment methods list with the server's current list.
                paymentMethods.postValue(
                    paymentApi.getUserPaymentMethods().toList()
                )
            } catch (e: Exception) {
                logger.logE(e)
                val errorMessage = e.message ?: resources.getString(R.string.unexpected_error_try_again)
                onError.postValue(LiveDataEvent(errorMessage))
            }
        }
    }

    fun sentPaymentNonce(result: DropInResult) {
        backgroundScope.launch {
            try {
                // Sends the Drop-in nonce string wrapped in AddPaymentMethodRequest; the returned
                // list then replaces paymentMethods.
                val methods = paymentApi.addUserPaymentMethod(
                    result.paymentMethodNonce?.string?.let {
                        AddPaymentMethodRequest(it)
                    }
                )
                paymentMethods.postValue(methods.toList())
            } catch (e: Exception) {
                logger.logE(e)
                val errorMessage = e.message ?: resources.getString(R.string.unexpected_error_try_again)
                onError.postValue(LiveDataEvent(errorMessage))
            }
        }
    }

    fun changeSubscriptionPaymentMethod(
        subscriptionId: String,
        paymentToken: String
    ) {
        backgroundScope.launch {
            try {
                // paymentToken identifies the chosen stored method for the subscription given by
                // subscriptionId.
                val result = feederApi.updateSubscriptionPaymentMethod(
                    subscriptionId,
                    UpdatePaymentMethodRequest(paymentToken)
                )
                // A status of 200 posts true and any status of 400 or above posts false. Other
                // statuses, such as 204 or 302, post nothing, so observers keep the previous
                // value.
                when {
                    result.status == HttpURLConnection.HTTP_OK -> {
                        isSubscriptionPaymentChanged.postValue(true)
                    }
                    result.status >= HttpURLConnection.HTTP_BAD_REQUEST -> {
                        isSubscriptionPaymentChanged.postValue(false)
                    }
                }
            } catch (e: Exception) {
                logger.logE(e)
                val errorMessage = e.message ?: resources.getString(R.string.unexpected_error_try_again)
                onError.postValue(LiveDataEvent(errorMessage))
            }
        }
    }

    fun onBeginSubscriptionMigration(newSubscriptionInfo: SubscriptionTypeResponse.SubscriptionDetails) {
        backgroundScope.launch {
            // Does nothing when no subscription has been loaded yet, because the current id comes
            // from the stored subscriptionInfo.
            subscriptionInfo?.let {
                try {
                    // Sends the stored subscription's id together with the target plan's id.
                    val result = feederApi.migrateSubscription(
                        it.id,
                        MigrateSubscriptionRequest(newSubscriptionInfo.id)
                    )
                    // Same status mapping as the payment change: 200 posts true, 400 and above
                    // posts false, and other statuses post nothing.
                    when {
                        result.status == HttpURLConnection.HTTP_OK -> {
                            isSubscriptionChanged.postValue(true)
                        }
                        result.status >= HttpURLConnection.HTTP_BAD_REQUEST -> {
                            isSubscriptionChanged.postValue(false)
                        }
                    }
                    // Refetches after any response, so the rows and migration flag reflect the
                    // server's state; an exception skips the refetch. The refetch runs in its own
                    // coroutine and is not awaited here.
                    fetchSubscriptionData(it.id)
                } catch (e: Exception) {
                    val errorMessage =
                        e.message ?: resources.getString(R.string.unexpected_error_try_again)
                    onError.postValue(LiveDataEvent(errorMessage))
                }
            }
        }
    }


    fun onBeginSubscriptionRenew(newSubscriptionInfo: SubscriptionTypeResponse.SubscriptionDetails) {
        backgroundScope.launch {
            subscriptionInfo?.let {
                try {
                    // Renews the currently stored subscription by its id, with an empty Object as
                    // the request body.
                    val result = feederApi.renewSubscription(
                        it.id,
                        Object()
                    )
                    // 200 posts true to isSubscriptionRenewed, 400 and above posts false, and
                    // other statuses post nothing.
                    when {
                        result.status == HttpURLConnection.HTTP_OK -> {
                            isSubscriptionRenewed.postValue(true)
                        }
                        result.status >= HttpURLConnection.HTTP_BAD_REQUEST -> {
                            isSubscriptionRenewed.postValue(false)
                        }
                    }
                    // As with migration, the data is reloaded after any response, but not after an
                    // exception.
                    fetchSubscriptionData(it.id)
                } catch (e: Exception) {
                    val errorMessage =
                        e.message ?: resources.getString(R.string.unexpected_error_try_again)
                    onError.postValue(LiveDataEvent(errorMessage))
                }
            }
        }
    }


}
