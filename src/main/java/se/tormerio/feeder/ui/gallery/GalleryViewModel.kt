/*
 * fetchImages requests pages of PAGE_SIZE photos for one camera on the background scope. It merges
 * them into imageSet, which keeps insertion order and drops repeats, and stores the next page
 * number in cursorKey until the API reports the last page. Every change to the set (fetch, clear
 * or delete) goes through mapToAdapter. That builds day headers, hour headers and image items and
 * posts them on onNewImagesFetched, with a flag for replacing or appending. imageSet is touched
 * from background coroutines and the main thread, so every access locks on it. Errors are logged
 * and posted as one-time events on onError; download and share are passed to an OverviewGalleryVM.
 */
package se.tormerio.feeder.ui.gallery

import android.app.DownloadManager
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.coroutines.launch
import se.tormerio.feeder.R
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryVM
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryVM.Companion.NewImageEvent
import se.tormerio.feeder.ui.gallery.adapter.HeaderDayAdapter
import se.tormerio.feeder.ui.gallery.adapter.HeaderHourAdapter
import se.tormerio.feeder.ui.gallery.adapter.ImageAdapter
import se.tormerio.feeder.ui.gallery.fullscreen.FullScreenImageDialog
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.wrapInLiveDataEvent

/**
 * Pages through the photos of one camera, newest first, grouped under day and hour headers.
 */
class GalleryViewModel(
    private val api: FeederApi,
    private val logger: CrashlyticsLogger,
    private val downloadManager: DownloadManager,
    private val resources: Resources,
    private val fullScreenImageDialogCreator: FullScreenImageDialog.Creator
) : BaseViewModel() {

    companion object {
        private const val PAGE_SIZE = 50
        private const val DATE_FORMAT = "HH:mm"
        private const val MS_IN_HOUR = 3_600_000
    }

    // The camera whose photos are shown, and the next page to request for it.
    private var imei: String? = null
    /**
     * The page number as text. Once the last page arrives it keeps its last value, and only
     * clearImageList resets it to null.
     */
    private var cursorKey: String? = null

    /**
     * Becomes true once the last page arrives or any fetch fails; only clearImageList sets it back
     * to false.
     */
    var onLoadMoreCompleted = false

    /**
     * Insertion order is display order. As a set it drops a photo that a later page returns again,
     * judged by DPhoto's equality.
     */
    private val imageSet = LinkedHashSet<DPhoto>()

    private val _isCameraListEmpty = MutableLiveData<Boolean>()
    private val _isGalleryImageListEmpty = MutableLiveData<Boolean>()

    val onNewFullScreenDialog = MutableLiveData<LiveDataEvent<DialogFragment>>()
    val onNewImagesFetched = MutableLiveData<LiveDataEvent<NewImageEvent>>()
    val onError = MutableLiveData<LiveDataEvent<String>>()

    fun isCameraListEmpty(): LiveData<Boolean> = _isCameraListEmpty

    fun isGalleryImageListEmpty(): LiveData<Boolean> = _isGalleryImageListEmpty

    /**
     * Without a camera id there is nothing to fetch and the empty camera view is shown. A null
     * cursor fetches the first page, which replaces the shown list; later pages are appended.
     */
    fun fetchImages(imei: String?, cursorKey: String? = this.cursorKey) {
        // A null id and an empty id both count as no camera.
        if (imei.isNullOrEmpty()) {
            _isCameraListEmpty.value = true
            return
        }
        _isCameraListEmpty.value = false
        this.imei = imei

        backgroundScope.launch {
            try {
                // A null cursor means page 0, and "3" asks for page 3. A cursor that isn't a
                // number throws and takes the catch path.
                val page = cursorKey?.toInt() ?: 0
                val photoGallery = api.getPhotoGallery(imei, page, PAGE_SIZE, null)
                val firstPage = page == 0
                var added: List<DPhoto> = listOf()
                val snapshot = synchronized(imageSet) {
                    if (firstPage) imageSet.clear()
                    // add returns false for a photo already in the set, so added holds only the
                    // new photos, in page order.
                    added = photoGallery.items.filter { imageSet.add(it) }
                    imageSet.toList()
                }

                onLoadMoreCompleted = photoGallery.last
                if (!photoGallery.last) {
                    // The next page comes from the page number the server reports: page 2, when it
                    // is not the last, sets the cursor to "3".
                    this@GalleryViewModel.cursorKey = (photoGallery.pageable.pageNumber + 1).toString()
                }
                _isGalleryImageListEmpty.postValue(snapshot.isEmpty())
                // The first page sends the whole set so the list is replaced; later pages send
                // only the new photos to append. An appended page is grouped on its own, so a day
                // or hour that spans two pages gets its headers again.
                mapToAdapter(if (firstPage) snapshot else added, firstPage)
            } catch (e: Exception) {
                // Any failure ends paging, so load-more is not retried in a loop.
                onLoadMoreCompleted = true
                postError(e)
            }
        }
    }

    fun clearImageList() {
        // With the cursor null, the next default fetch asks for page 0 and replaces the list.
        cursorKey = null
        onLoadMoreCompleted = false
        synchronized(imageSet) { imageSet.clear() }
        // Posts an empty list that replaces the shown one; the gallery-empty flag is left
        // unchanged here.
        mapToAdapter(listOf(), updateList = true)
    }

    fun onImageSelected(image: DPhoto) {
        onNewFullScreenDialog.value =
            LiveDataEvent<DialogFragment>(fullScreenImageDialogCreator.create(synchronized(imageSet) { imageSet.toList() }, image))
    }

    fun deleteAllGalleryImages() {
        // There is nothing to delete before a fetch has named a camera.
        val imei = imei ?: return
        backgroundScope.launch {
            try {
                api.deleteAllGalleryImages(imei)
                synchronized(imageSet) { imageSet.clear() }
                _isGalleryImageListEmpty.postValue(true)
            } catch (e: Exception) {
                postError(e)
            }
            // Runs after both success and failure; after a failure the set is unchanged and the
            // current list is posted again.
            mapToAdapter(synchronized(imageSet) { imageSet.toList() }, updateList = true)
        }
    }

    fun deleteSelectedItems(selectedItems: List<DPhoto>) {
        if (selectedItems.isEmpty()) return

        backgroundScope.launch {
            // Photos are deleted one at a time. A failure posts an error, keeps that photo and
            // lets the loop go on, so several failures post several errors.
            for (dPhoto in selectedItems) {
                try {
                    api.deleteImage(dPhoto.id)
                    synchronized(imageSet) { imageSet.removeAll { it.id == dPhoto.id } }
                } catch (e: Exception) {
                    postError(e)
                }
            }
            val remaining = synchronized(imageSet) { imageSet.toList() }
            _isGalleryImageListEmpty.postValue(remaining.isEmpty())
            mapToAdapter(remaining, updateList = true)
        }
    }

    // Download and share are the newer gallery's own, so both galleries run one copy of them.
    private val overviewGallery = OverviewGalleryVM(api, downloadManager, resources, logger)

    fun downloadSelectedItems(selectedItems: List<DPhoto>, context: Context) =
        overviewGallery.downloadSelectedItems(selectedItems, context)

    fun shareSelectedItems(selectedItems: List<DPhoto>) = overviewGallery.shareSelectedItems(selectedItems)

    /**
     * Photos are assumed newest first. Each day gets a header, and within it a photo joins the
     * current hour group until it is an hour or more older than the group's first photo.
     */
    private fun mapToAdapter(list: List<DPhoto>, updateList: Boolean) {
        // latest starts at the newest photo's time. An empty list gives no items at all.
        var latest = list.firstOrNull()?.dateEpoch?.time ?: 0L
        val items = list.groupBy { it.getDateAsString() }.flatMap { (day, images) ->
            val hourItems = images.groupBy { photo ->
                if (photo.dateEpoch.time <= latest - MS_IN_HOUR) latest = photo.dateEpoch.time
                latest
            }.values.flatMap { group ->
                val start = group.first().getDateAsString(DATE_FORMAT)
                val end = group.last().getDateAsString(DATE_FORMAT)
                // Photos are newest first, so the last photo is the earliest: a group from 14:50
                // back to 13:51 reads "13:51 - 14:50".
                val header = HeaderHourAdapter(if (group.size == 1) start else "$end - $start")
                group.map { ImageAdapter(it, header) }
            }
            listOf<AbstractFlexibleItem<*>>(HeaderDayAdapter(day)) + hourItems
        }
        onNewImagesFetched.postValue(NewImageEvent(items, updateList).wrapInLiveDataEvent())
    }

    private fun postError(e: Exception) {
        logger.logE(e)
        // An exception without a message falls back to the generic error title.
        onError.postValue(LiveDataEvent(e.message ?: resources.getString(R.string.error_title)))
    }
}
