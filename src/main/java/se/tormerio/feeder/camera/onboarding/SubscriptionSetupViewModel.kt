/*
 * Loads the subscription plans for a camera on a background coroutine and posts them through
 * LiveData for SubscriptionSetupFragment. The plan type is "GALLERY" for gallery setups and
 * otherwise comes from checking the SIM by ICCID; failures are logged and posted as a one-shot
 * message.
 */
package se.tormerio.feeder.camera.onboarding

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import se.tormerio.feeder.R
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.wrapInLiveDataEvent

internal class SubscriptionSetupViewModel(
    private val api: FeederApi,
    private val resources: Resources,
    private val logger: CrashlyticsLogger
) : BaseViewModel() {

    val onSubscriptionsFetched = MutableLiveData<List<SubscriptionItemAdapter>>(listOf())
    val onFetchFailed = MutableLiveData<LiveDataEvent<String>>()
    val onSingleSubscriptionItem = MutableLiveData<LiveDataEvent<SubscriptionItemAdapter>>()

    fun fetchSubscriptions(iccid: String?, isGallery: Boolean = false) {
        backgroundScope.launch {
            val newItems = try {
                val type = if (isGallery) "GALLERY" else api.checkHunterSim(iccid).type
                api.getSubscriptions(type)
                        .info
                        .sortedByDescending { it.costIncVat }
                        .map { SubscriptionItemAdapter(it) }
            } catch (e: Exception) {
                logger.logE(e)
                onFetchFailed.postValue(
                        LiveDataEvent(e.message ?: resources.getString(R.string.unexpected_error_try_again))
                )
                // On any exception the result is null, so the else branch below also posts null to
                // onSubscriptionsFetched after the error event.
                null
            }

            // A single free subscription is selected without asking the user
            if (newItems?.size ?: 0 == 1 && newItems?.first()?.info?.cost == 0.0) {
                onSingleSubscriptionItem.postValue(newItems.first().wrapInLiveDataEvent())
            } else {
                onSubscriptionsFetched.postValue(newItems)
            }
        }
    }
}
