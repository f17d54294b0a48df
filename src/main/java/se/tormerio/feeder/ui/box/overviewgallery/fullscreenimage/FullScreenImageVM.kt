/*
 * Holds the state of a full-screen photo viewer: the photo list, the selected photo, camera
 * details, favorite changes, and whether boxes and tags are shown. Call setImages first, then
 * choose the selection by photo id. selectedImage is derived from the index, so it is recomputed
 * only when the index changes, not when the list changes. getCameraById and toggleFavorite make
 * network calls in backgroundScope. Each posts either its result or an onError event built from
 * the exception.
 */
package se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import kotlinx.coroutines.launch

import se.tormerio.feeder.R
import se.tormerio.feeder.model.CameraDetails
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent

class FullScreenImageVM(
    private val api: FeederApi,
    private val logger: CrashlyticsLogger,
    private val resources: Resources
) : BaseViewModel() {

    val onError = MutableLiveData<LiveDataEvent<String>>()

    val cameraDetails = MutableLiveData<CameraDetails>()
    val onFavoriteToggled = MutableLiveData<DPhoto>()
    val images = MutableLiveData<MutableList<DPhoto>>()
    /**
     * -1 means no selection, and selectedImage maps it to null.
     */
    private val selectedImageIndex = MutableLiveData(-1)
    val selectedImage = selectedImageIndex.map {
        // Any index outside the current list gives null, including the -1 from a failed id match.
        // For example, index 3 with a list of 3 photos gives null.
        if (it in 0 until (images.value?.size ?: 0)) {
            images.value?.get(it)
        } else {
            null
        }
    }
    private val _showBoxes = MutableLiveData(true)
    val showBoxes: LiveData<Boolean> = _showBoxes
    private val _showTags = MutableLiveData(true)
    val showTags: LiveData<Boolean> = _showTags

    fun getCameraById(cameraId: String) {
        backgroundScope.launch {
            try {
                // postValue can be called from any thread, so it works whatever dispatcher
                // backgroundScope uses.
                cameraDetails.postValue(api.getCameraById(cameraId))
            } catch (e: Exception) {
                logger.logE(e)
                // When the exception has no message, this falls back to the localized generic
                // error text.
                onError.postValue(
                    LiveDataEvent(
                        e.message ?: resources
                            .getString(R.string.unexpected_error_try_again)
                    )
                )
            }
        }
    }

    fun setImages(images: List<DPhoto>) {
        this.images.value = images.toMutableList()
    }

    fun setSelectedImageIndexFromImage(photo: DPhoto?) {
        selectedImageIndex.value = images.value?.indexOfFirst { it.id == photo?.id }
    }

    /**
     * favorite is the current state: true removes the tag and false adds it. The updated photo
     * comes through onFavoriteToggled; a failure is reported through onError.
     */
    fun toggleFavorite(mediaId: String, favorite: Boolean) = backgroundScope.launch {
        try {
            onFavoriteToggled.postValue(
                if (favorite) {
                    api.removeFavoriteTagFromMedia(mediaId)
                } else {
                    api.tagMediaAsFavorite(mediaId, "")
                }
            )
        } catch (e: Exception) {
            logger.logE(e)
            onError.postValue(
                LiveDataEvent(
                    e.message ?: resources
                        .getString(R.string.unexpected_error_try_again)
                )
            )
        }
    }

    fun toggleShowBoxes() {
        // A null value counts as false, so toggling from null gives true. The starting value is
        // true, so the first call hides the boxes.
        _showBoxes.value = !(_showBoxes.value ?: false)
    }

    fun toggleShowTags() {
        _showTags.value = !(_showTags.value ?: false)
    }

    fun updatePhotoInImages(photo: DPhoto) {
        val idx = images.value?.indexOfFirst { photo.id == it.id }
        if (idx != null && idx != -1) {
            // This replaces the element inside the same list object without assigning images
            // again, so observers of images receive no new value. A photo whose id is not in the
            // list is ignored.
            images.value?.set(idx, photo)
        }
    }
}
