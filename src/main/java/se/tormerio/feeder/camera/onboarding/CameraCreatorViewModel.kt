/*
 * Runs a multi-step wizard for adding a camera. currentFragment holds the current step, and
 * handleNextClick and moveBackStep move it forward and back through the ID scanner, maker list,
 * optional box pairing, location and subscription steps. The mutable fields gather the user's
 * input across those steps, and the final step sends all of it in one create request. This means
 * the name, location, maker and subscription must be set before that request is made. Progress,
 * errors and results reach the UI through LiveData, and the two error strings notify data binding
 * through a PropertyChangeRegistry.
 */
package se.tormerio.feeder.camera.onboarding

import android.content.res.Resources

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng

import java.util.Locale

import kotlinx.coroutines.launch

import se.tormerio.feeder.BR
import se.tormerio.feeder.R
import se.tormerio.feeder.model.CameraCreateRequest
import se.tormerio.feeder.model.CameraDetails
import se.tormerio.feeder.model.CameraMaker
import se.tormerio.feeder.model.CountryItem
import se.tormerio.feeder.model.DBox
import se.tormerio.feeder.model.SubscriptionTypeResponse
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.wrapInLiveDataEvent

class CameraCreatorViewModel(private val api: FeederApi,
                             private val resources: Resources,
                             private val logger: CrashlyticsLogger) : BaseViewModel(), Observable {
    /**
     * The wizard starts at the ID scanner. Both navigation methods choose their branch by this
     * value's runtime type, so a new step type needs a branch in each. Without one,
     * handleNextClick does nothing and moveBackStep returns true.
     */
    val currentFragment = MutableLiveData<Fragment>(CameraIDScannerFragment())
    val isNextItemVisible = MutableLiveData<Boolean>(true)
    val initializeBraintreePayment = MutableLiveData<LiveDataEvent<CameraDetails>>()
    val setStepTitle = MutableLiveData<Int>(R.string.first_step_title)

    val showProgress = MutableLiveData<LiveDataEvent<Boolean>>()
    val refreshEnabled = MutableLiveData<Boolean>(true)
    val refreshCalled = MutableLiveData<LiveDataEvent<Boolean>>()
    val showError = MutableLiveData<LiveDataEvent<String>>()
    val nextButtonLabel = MutableLiveData<Int>(
        R.string.next_camera_step_label
    )
    val onCountryListFetched = MutableLiveData<List<CountryItem>>()
    val onGalleryCreated = MutableLiveData<CameraDetails>()
    var cameraIccID: String? = null
    /**
     * The setter notifies binding with BR.cameraIccidError, so the field's error text updates as
     * soon as iccIDCheck sets or clears it.
     */
    var cameraIccidError: String? = null
        set(value) {
            field = value
            callbacks.notifyChange(this, BR.cameraIccidError)
        }
    var cameraName: String? = null
    var cameraNameError: String? = null
        set(value) {
            field = value
            callbacks.notifyChange(this, BR.cameraNameError)
        }
    /**
     * When this is non-null, the pair-box step is skipped in both directions, and the create
     * request uses it instead of pairedBox?.id.
     */
    var pairedBoxId: String? = null
    var pairedBox: DBox? = null
    var cameraMaker: CameraMaker? = null
    var location: LatLng? = null
    var selectedSubscription: SubscriptionTypeResponse.SubscriptionDetails? = null
    var isGallery = false
    /**
     * The initial nulls of the error properties go straight to their backing fields, so their
     * setters do not run before this registry exists.
     */
    private val callbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    fun fetchCountryList() {
        backgroundScope.launch {
            // Keeps only locales that carry a country code. These give each server country a name
            // in the device's default language.
            val locales: Array<Locale> = Locale.getAvailableLocales()
            val countries: MutableList<Locale> = ArrayList<Locale>()
            for (locale in locales) {
                val country = locale.country
                if (country.isNotEmpty()) {
                    countries.add(locale)
                }
            }
            showProgress.postValue(LiveDataEvent(true))
            // On failure, the error is logged and shown, getOrNull yields null, and null is posted
            // to onCountryListFetched, so observers must accept a null list.
            val countryList: List<CountryItem>? = kotlin.runCatching { api.getSubscriptionCountryList() }.onFailure {
                logger.logE(it)
                showError.postValue((it.message ?: resources.getString(R.string.unexpected_error_try_again)).wrapInLiveDataEvent())
            }.getOrNull()?.map { country ->
                CountryItem(
                    country.isoCountryCode, countries.firstOrNull() {
                        // Example: a server entry with isoCountryCode "SE" takes its name from the
                        // first locale whose country is "SE". If no locale matches, the server's
                        // displayName is used.
                        it.country == country.isoCountryCode
                    }?.getDisplayCountry(Locale.getDefault()) ?: country.displayName
                )
            }
            onCountryListFetched.postValue(countryList)
            showProgress.postValue(LiveDataEvent(false))
        }
    }

    fun handleNextClick() {
        backgroundScope.launch {
            // Resets the skip label that the pairing step uses, so every forward move starts from
            // the normal label. The maker-list branch sets the skip label again when it enters
            // pairing.
            if (nextButtonLabel.value != R.string.next_camera_step_label) {
                nextButtonLabel.postValue(R.string.next_camera_step_label)
            }
            when (currentFragment.value) {
                is CameraIDScannerFragment -> {
                    // An empty name keeps the wizard on the first step and shows an error without
                    // navigating.
                    if (cameraName.isNullOrEmpty()) {
                        cameraNameError = resources.getString(R.string.label_cannot_be_empty)
                        return@launch
                    }
                    if (!cameraNameError.isNullOrEmpty()) {
                        cameraNameError = null
                        callbacks.notifyChange(this@CameraCreatorViewModel, BR.cameraNameError)
                    }

                    // Galleries skip the ICCID check. For other cameras, an empty ICCID or a
                    // failed server check keeps the wizard on this step.
                    if (!isGallery && iccIDCheck()) {
                        return@launch
                    } else {
                        // Hides the progress indicator that a successful iccIDCheck left showing.
                        showProgress.postValue(LiveDataEvent(false))
                    }
                    currentFragment.postValue(CameraMakersListFragment())
                }
                is CameraMakersListFragment -> {
                    if (pairedBoxId != null) { // box already paired?
                        currentFragment.postValue(CameraLocationFragment())
                    } else {
                        nextButtonLabel.postValue(R.string.next_camera_step_skip_label)
                        currentFragment.postValue(CameraPairBox())
                    }
                }
                is CameraPairBox -> {
                    currentFragment.postValue(CameraLocationFragment())
                }
                is CameraLocationFragment -> {
                    currentFragment.postValue(SubscriptionSetupFragment())
                }
                is SubscriptionSetupFragment -> {
                    showProgress.postValue(LiveDataEvent(true))
                    try {
                        val boxId = if (pairedBoxId != null) pairedBoxId else pairedBox?.id
                        // The non-null assertions depend on earlier steps having filled these
                        // fields. A missing value throws inside the try, and the error is shown
                        // with its message, or the fallback string when there is none.
                        val cameraDetails: CameraDetails? = api.createCamera(
                            CameraCreateRequest(
                                cameraIccID,
                                cameraName!!,
                                location!!.latitude,
                                location!!.longitude,
                                cameraMaker!!.maker,
                                selectedSubscription!!.id,
                                boxId
                            )
                        )
                        cameraDetails?.let {
                            // A gallery is posted to onGalleryCreated, and any other camera goes
                            // on to payment. A null response posts nothing.
                            if (isGallery) onGalleryCreated.postValue(it) else initializeBraintreePayment.postValue(
                                LiveDataEvent(
                                    it
                                )
                            )
                        } //only gallery created directly
                    } catch (error: Exception) {
                        showError.postValue(
                            LiveDataEvent(
                                error.message ?: resources.getString(R.string.unexpected_error_try_again)
                            )
                        )
                    }
                    showProgress.postValue(LiveDataEvent(false))
                }
            }
        }
    }

    /**
     * Returns true at the first step or an unknown step, so the caller can handle back itself.
     * Returns false when the view model has stepped back one screen.
     */
    fun moveBackStep(): Boolean {
        val current = currentFragment.value
        return when(current) {
            is CameraIDScannerFragment -> true
            is CameraMakersListFragment -> {
                // The skip label belongs only to the pairing screen, so leaving it or any other
                // step restores the normal label.
                nextButtonLabel.postValue(R.string.next_camera_step_label)
                currentFragment.postValue(CameraIDScannerFragment())
                false
            }
            is CameraPairBox -> {
                nextButtonLabel.postValue(R.string.next_camera_step_label)
                currentFragment.postValue(CameraMakersListFragment())
                false
            }
            is CameraLocationFragment -> {
                // Returning to the pair-box screen restores the skip label that handleNextClick
                // sets when entering it. A known box id skipped that screen, so back goes to the
                // maker list instead.
                if (pairedBoxId != null) {
                    nextButtonLabel.postValue(R.string.next_camera_step_label)
                    currentFragment.postValue(CameraMakersListFragment())
                } else {
                    nextButtonLabel.postValue(R.string.next_camera_step_skip_label)
                    currentFragment.postValue(CameraPairBox())
                }
                false
            }
            is SubscriptionSetupFragment -> {
                // Location is re-entered with the normal label. handleNextClick resets the label
                // on every forward move anyway.
                nextButtonLabel.postValue(R.string.next_camera_step_label)
                currentFragment.postValue(CameraLocationFragment())
                false
            }
            else -> true
        }
    }

    /**
     * Returns true when the wizard must stay on the step. This happens either when the ICCID is
     * empty, where no error is set, or when the server check throws, where the error is set and
     * progress is hidden. Returns false when the check passes. It is called from the coroutine
     * that handleNextClick launches.
     */
    private fun iccIDCheck(): Boolean {
        if (cameraIccID.isNullOrEmpty()) {
            return true
        }

        if (!cameraIccidError.isNullOrEmpty()) {
            cameraIccidError = null
        }

        // On success, progress stays visible here, and handleNextClick hides it before advancing.
        showProgress.postValue(LiveDataEvent(true))
        try {
            api.checkHunterSim(cameraIccID)
        } catch (error: Exception) {
            cameraIccidError = resources.getString(R.string.camera_iccid_validation_failed)
            showProgress.postValue(LiveDataEvent(false))
            return true
        }
        return false
    }
}
