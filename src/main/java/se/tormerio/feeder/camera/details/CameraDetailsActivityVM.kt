/*
 * Loads one camera's details from FeederApi on a background coroutine and publishes them, with the
 * subscription's data usage and any error text, through LiveData for a screen to observe.
 * fetchCameraDetails looks up the subscription usage in the same coroutine before it posts the
 * details. fetchCameraSettings reads those posted details back from onNewCameraDetails, so it
 * produces nothing until they have arrived. Failures are logged and posted as one-shot error
 * events.
 */
package se.tormerio.feeder.camera.details

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.model.CameraDetails
import se.tormerio.feeder.model.SubscriptionInfo
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.wrapInLiveDataEvent

class CameraDetailsActivityVM(
    private val feederApi: FeederApi,
    private val resources: Resources,
    private val logger: CrashlyticsLogger
) : BaseViewModel() {

    /**
     * One-shot event holding the finished section list, posted only when a list could be built.
     */
    val onSettingsReady = MutableLiveData<LiveDataEvent<ArrayList<CameraSettingsActivity.SettingsSection>>>()

    /**
     * Recomputed from the subtype id on each fetchCameraSettings call that finds details; false
     * until then.
     */
    var isGallery: Boolean = false
    val onNewCameraDetails: MutableLiveData<CameraDetails> = MutableLiveData()
    val onError: MutableLiveData<LiveDataEvent<String>> = MutableLiveData()
    val hasDataLimit: MutableLiveData<Boolean> = MutableLiveData()
    var dataUsagePercentage: MutableLiveData<String> = MutableLiveData()
    var isNGCamera: MutableLiveData<Boolean> = MutableLiveData()

    fun fetchCameraDetails(cameraID: String) {
        backgroundScope.launch {
            try {
                val details: CameraDetails = feederApi.getCameraById(cameraID)
                isNGCamera.postValue(details.deviceSubType.id == "camera")
                // A missing subscription or missing subscription details counts as having a data
                // limit.
                hasDataLimit.postValue(details.subscription?.subscriptionDetails?.hasDataLimit ?: true)
                // Runs synchronously before the details are posted, and catches its own errors, so
                // a failed usage lookup still lets the details through.
                details.subscription?.id?.let { fetchCameraSubscriptionDetails(it) }
                onNewCameraDetails.postValue(details)
            } catch (e: Exception) {
                // Exceptions without a message fall back to a generic server-contact string.
                onError.postValue((e.message ?: resources.getString(R.string.failed_contact_server)).wrapInLiveDataEvent())
                logger.logE(e)
            }

        }
    }

    private fun fetchCameraSubscriptionDetails(subscriptionId: String) {
        try {
            dataUsagePercentage.postValue(
                calculateDeviceStatus(
                    feederApi.getSubscriptionDetails(
                        subscriptionId
                    )
                )
            )

        } catch (e: Exception) {
            logger.logE(e)
            onError.postValue(
                (e.message ?: resources.getString(R.string.unexpected_error_try_again)).wrapInLiveDataEvent()
            )

        }
    }

    // Data usage as a percentage of the limit, "0 %" when there is no positive limit
    private fun calculateDeviceStatus(details: SubscriptionInfo?): String {
        // The total is taken as a float and kept only when the limit is positive, then divided by
        // the limit and scaled by 100. For example, total 250 and limit 1000 give 25.0, formatted
        // "25 %"; total 1 and limit 3 give "33.33 %"; a null total also ends at "0 %".
        return ((details?.dataUsageAggregate?.total?.toFloat().takeIf {
            details?.dataUsageAggregate?.limit ?: 0L > 0
        })
            ?.div(details?.dataUsageAggregate?.limit ?: 0L)?.times(100)
            ?.let { DecimalFormat("#.##").format(it) }
                ?: "0")
            .plus(" %")
    }

    fun fetchCameraSettings() {
        backgroundScope.launch {
            // The value is null until a posted CameraDetails has reached the LiveData, in which
            // case every step below is skipped.
            onNewCameraDetails.value?.let { isGallery = it.deviceSubType.id == "gallery" }
            val settings = onNewCameraDetails.value?.cameraSettings?.sortedBy {
                it.order
            }?.map {
                val localizer = it.localizationKey
                // getIdentifier returns 0 when no string resource has this key as its name, so the
                // server's displayName is used instead.
                val id =
                    resources.getIdentifier(localizer, STRING_TYPE_DEF, App.getInstance().packageName)
                val localizedTitle = if (id != 0) resources?.getString(id) ?: it.displayName
                else it.displayName
                // Both the sections and the items within each section are ordered by ascending
                // order value.
                CameraSettingsActivity.SettingsSection(localizedTitle, it.properties.sortedBy { prop ->
                    prop.order
                }.map { item ->
                    val itemLocalizer = item.localizationKey
                    // Items are localized the same way as section titles, with a fallback to their
                    // own displayName.
                    val cellId =
                        resources.getIdentifier(itemLocalizer, STRING_TYPE_DEF, App.getInstance().packageName)
                    val localizedItemTitle =
                        if (cellId != 0) resources?.getString(cellId) ?: item.displayName
                        else item.displayName
                    CameraSettingsActivity.SettingsSection.SettingsItem(localizedItemTitle, item.value)
                })
            }?.toMutableList()?.apply {
                // The basic-info section is inserted at index 0 so it always comes before the
                // server-provided sections; its location entry shows a fixed resource string, not
                // a value from the camera.
                onNewCameraDetails.value?.let { camera ->
                    add(
                        0, CameraSettingsActivity.SettingsSection(
                            resources.getString(R.string.camera_settings_basic_header), listOf(
                                CameraSettingsActivity.SettingsSection.SettingsItem(
                                    CameraSettingsActivity.NAME_SETTINGS_KEY,
                                    camera.displayName
                                ),
                                CameraSettingsActivity.SettingsSection.SettingsItem(
                                    CameraSettingsActivity.MAKER_SETTINGS_KEY,
                                    camera.cameraMake.displayName
                                ),
                                CameraSettingsActivity.SettingsSection.SettingsItem(
                                    CameraSettingsActivity.LOCATION_SETTINGS_KEY,
                                    resources.getString(R.string.location_picked)
                                )
                            )
                        )
                    )
                }
            }
            // Nothing is posted when the details or their cameraSettings are null.
            settings?.let {
                onSettingsReady.postValue(ArrayList(it).wrapInLiveDataEvent())
            }
        }
    }

    companion object {
        /**
         * Resource type name passed to getIdentifier for looking up strings.
         */
        private const val STRING_TYPE_DEF = "string"
    }
}
