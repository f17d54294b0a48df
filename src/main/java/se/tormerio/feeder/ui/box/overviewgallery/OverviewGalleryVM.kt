/*
 * Loads gallery photos page by page from FeederApi, either for the whole account or for one
 * camera's imei. It keeps them without duplicates in an insertion-ordered set and turns them into
 * a flat list of day headers, hour-range headers and image items, which it sends through
 * onNewImagesFetched. cursorKey holds the next page number and onLoadMoreCompleted stops further
 * paging. The filter list is taken from the first response after it was emptied. Deleting,
 * downloading through DownloadManager and sharing through FileProvider and Glide all run on
 * backgroundScope, and they share imageSet under a lock. clearViewModelState resets the cursor and
 * filters before a fresh fetch.
 */
package se.tormerio.feeder.ui.box.overviewgallery

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Parcelable
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.model.mardao.GalleryFilter
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.ui.box.overviewgallery.adapter.HeaderDayAdapter
import se.tormerio.feeder.ui.box.overviewgallery.adapter.HeaderHourAdapter
import se.tormerio.feeder.ui.box.overviewgallery.adapter.ImageAdapter
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.wrapInLiveDataEvent

/**
 * Every network, download and share job runs on backgroundScope, which this class inherits from
 * BaseViewModel; the constructor only supplies the services it calls.
 */
class OverviewGalleryVM(
    private val api: FeederApi,
    private val downloadManager: DownloadManager,
    private val resources: Resources,
    private val logger: CrashlyticsLogger
) : BaseViewModel() {

    companion object {
        /**
         * The fetchers parse the cursor with toInt, so "0" asks for the first page, just as a null
         * cursor does.
         */
        const val CURSOR_KEY_INITIAL_VALUE = "0"

        private const val FILE_PROVIDER_AUTHORITY = "se.tormerio.feeder.fileprovider"
        private const val IMAGE_MIME_TYPE = "image/jpeg"
        private const val DATE_FORMAT = "HH:mm"
        /**
         * 60 × 60 × 1000 milliseconds, the width of one hour group in mapToAdapter.
         */
        private const val MS_IN_HOUR = 3_600_000

        /**
         * Carries adapter items to the view; updateList tells whether they replace the shown list,
         * and an empty items list means there is nothing to add.
         */
        data class NewImageEvent(val items: List<AbstractFlexibleItem<*>>, val updateList: Boolean = false)
    }

    // Next page to request from the backend.
    private var cursorKey: String? = null

    // If response is not completed, more items will be fetched.
    var onLoadMoreCompleted = false

    // Determines if we should fetch fresh data or not.
    var shouldRefresh = false

    // Using LinkedHashSet to keep insertion order
    private val imageSet = LinkedHashSet<DPhoto>()
    /**
     * Hands out a copy made under the lock, so callers can iterate it while background deletes and
     * fetches change the set.
     */
    val images: Set<DPhoto> get() = synchronized(imageSet) { imageSet.toSet() }

    private val _isGalleryEmpty = MutableLiveData<Boolean>()
    val isGalleryEmpty = _isGalleryEmpty as LiveData<Boolean>

    val onNewImagesFetched = MutableLiveData<LiveDataEvent<NewImageEvent>>()
    val onError = MutableLiveData<LiveDataEvent<String>>()

    private val _isSelectedImagesDeleted = MutableLiveData<Boolean>()
    val isSelectedImagesDeleted = _isSelectedImagesDeleted as LiveData<Boolean>

    private val _filters = MutableLiveData<List<GalleryFilter>>()
    val filters = _filters as LiveData<List<GalleryFilter>>

    private val _selectedFilters = MutableLiveData<List<GalleryFilter>>()
    private val _selectedFiltersId = MutableLiveData<List<String>>()
    private val selectedFiltersId = _selectedFiltersId as LiveData<List<String>>

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading = _isLoading as LiveData<Boolean>

    val _selectedImages = MutableLiveData<List<DPhoto>>()
    /**
     * Exposes the same MutableLiveData object as _selectedImages, so the view can also write to
     * it; setSelectedImages fills it with postValue.
     */
    val selectedImages: MutableLiveData<List<DPhoto>> = _selectedImages

    /**
     * Builds the adapter list: it groups photos by their date string, then into hour groups inside
     * each day, and puts a day header in front of each day's images. An empty list is sent as an
     * empty event and also flags the gallery empty.
     */
    internal fun mapToAdapter(list: List<DPhoto>, updateList: Boolean = false) {
        _isGalleryEmpty.update(list.isEmpty())

        if (list.isEmpty()) {
            onNewImagesFetched.update(LiveDataEvent(NewImageEvent(listOf(), updateList)))
            return
        }

        var latest = list.first().dateEpoch.time
        // groupBy keeps days in the order they first appear, and latest is declared outside this
        // loop, so an hour group started on one day carries its key into the next day.
        val headerDayAdapters = list.groupBy { it.getDateAsString() }.map { (dateAsString, images) ->
            val headerDayAdapter = HeaderDayAdapter(dateAsString)

            // Example: times 10:50, 10:20, 9:55, 9:40, 8:30. latest starts at 10:50, and 10:20 and
            // 9:55 stay above 9:50. Then 9:40 starts a new key, and 8:30 is at or below 8:40, so
            // it starts another: groups {10:50, 10:20, 9:55}, {9:40}, {8:30}.
            val headerHourAdapters = images.groupBy { photo ->
                // Start a new group once a photo is an hour or more older than the current group
                if (photo.dateEpoch.time <= latest - MS_IN_HOUR) latest = photo.dateEpoch.time
                latest
            }.mapValues { (_, items) ->
                val headerHourAdapter =
                    if (items.size == 1) {
                        // A group holding one photo is headed by that photo's time alone.
                        val date = items.first().getDateAsString(DATE_FORMAT)
                        HeaderHourAdapter(date)
                    } else {
                        val start = items.first().getDateAsString(DATE_FORMAT)
                        val end = items.last().getDateAsString(DATE_FORMAT)
                        // The last item's time comes first, so the first group in the example
                        // above is headed "09:55 - 10:50".
                        HeaderHourAdapter("$end - $start")
                    }

                // Each image item is given the hour header it belongs under.
                items.map { photo ->
                    ImageAdapter(photo, headerHourAdapter)
                }
            }

            // Add each group of time to the day categorized item.
            (headerHourAdapters.values.flatten() as List<AbstractFlexibleItem<*>>).toMutableList().apply {
                // The day header goes at index 0, so after flatten the list reads: day header,
                // that day's images, next day header, and so on.
                add(0, headerDayAdapter)
            }
        }.flatten()

        onNewImagesFetched.update(LiveDataEvent(NewImageEvent(headerDayAdapters, updateList)))
    }

    /**
     * Set at once on the main thread, so a list cleared there shows before any page fetched after
     * it; posted from the background.
     */
    private fun <T> MutableLiveData<T>.update(value: T) =
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)

    private fun setGalleryFilters(list: List<GalleryFilter>) {
        // Only an empty or unset filter list takes the server's filters, so later pages of the
        // same search keep the list the user is editing.
        if (_filters.value.isNullOrEmpty())
            _filters.postValue(list)
    }

    /**
     * The set drops photos it already holds, and only the page's new photos are passed on, as an
     * append (updateList = false), unless they are the whole set now. A page with nothing new still
     * ends the load with an empty append, without flagging the gallery empty.
     */
    private fun appendNewImages(items: List<DPhoto>) {
        // Read before the lock is taken; it decides whether the new photos replace the shown list
        // or are appended to it.
        val whole = imageSet.isEmpty()
        // add returns false for a photo the set already holds, so only new ones pass the filter.
        // Example: a set holding {a, b} and a page [b, c, d] give added = [c, d].
        val added = synchronized(imageSet) { items.filter { imageSet.add(it) } }
        if (added.isNotEmpty()) mapToAdapter(added, updateList = whole)
        else onNewImagesFetched.postValue(NewImageEvent(listOf()).wrapInLiveDataEvent())
    }

    /**
     * Ends paging and finishes the load with an empty append. If earlier pages are still shown,
     * the cursor and empty flag stay as they are; otherwise the cursor is dropped and the gallery
     * is flagged empty.
     */
    private fun setupEmptyGallery() {
        onLoadMoreCompleted = true
        onNewImagesFetched.postValue(NewImageEvent(listOf()).wrapInLiveDataEvent())
        if (imageSet.isNotEmpty()) return
        cursorKey = null
        _isGalleryEmpty.postValue(true)
    }

    /**
     * Clears and publishes under one lock, so a background fetch cannot slip a photo between the
     * clear and the empty replacement list. mapToAdapter also flags the gallery empty.
     */
    fun clearImageList() {
        synchronized(imageSet) {
            imageSet.clear()
            val asList = imageSet.toMutableList()
            mapToAdapter(asList, updateList = true)
        }
    }

    /**
     * Leaves imageSet alone; with the cursor null, the next fetch asks for page 0 with no selected
     * filters.
     */
    fun clearViewModelState() {
        cursorKey = null

        onLoadMoreCompleted = false
        shouldRefresh = true

        // The empty list lets the next fetch's setGalleryFilters accept the server's filters
        // again. Set at once, as the refetch that follows reads them.
        _filters.value = listOf()
        _selectedFilters.value = listOf()
        _selectedFiltersId.value = listOf()
    }

    /**
     * On success the set is cleared and the gallery flagged empty. On failure the exception
     * message is posted, or error_title when there is none. In both cases the set is then
     * re-published as a replacement list.
     */
    fun deleteAllGalleryImages(imei: String) {
        backgroundScope.launch {
            try {
                api.deleteAllGalleryImages(imei)
                clearImageList()
                _isGalleryEmpty.postValue(true)
            } catch (e: Exception) {
                onError.postValue(LiveDataEvent(e.message ?: resources.getString(R.string.error_title)))
                logger.logE(e)
            }
            val asList = synchronized(imageSet) { imageSet.toMutableList() }
            mapToAdapter(asList, updateList = true)
        }
    }

    /**
     * _isLoading is set directly, so this must be called on the main thread. A favorite stops the
     * whole run with an error: photos deleted before it stay removed from the set, and the list is
     * not re-published.
     */
    fun deleteSelectedItems(selectedItems: List<DPhoto>) {
        if (selectedItems.isEmpty()) return

        _isLoading.value = true

        backgroundScope.launch {
            var failed = false
            for (dPhoto in selectedItems) {
                if (!dPhoto.isFavorite) {
                    try {
                        api.deleteImage(dPhoto.id)
                        synchronized(imageSet) { imageSet.removeAll { it.id == dPhoto.id && !dPhoto.isFavorite } }

                        // Flags the gallery empty as soon as the last photo in the set is gone.
                        if (imageSet.isEmpty()) _isGalleryEmpty.postValue(true)

                        _isLoading.postValue(false)
                    } catch (e: Exception) {
                        _isLoading.postValue(false)
                        onError.postValue(LiveDataEvent(e.message ?: resources.getString(R.string.error_title)))
                        _isSelectedImagesDeleted.postValue(false)
                        failed = true
                        logger.logE(e)
                    }
                } else {
                    _isLoading.postValue(false)
                    onError.postValue(LiveDataEvent(resources.getString(R.string.error_deleting_favorite_image)))
                    _isSelectedImagesDeleted.postValue(false)
                    return@launch
                }
            }

            // Reached once every photo was visited without meeting a favorite. A failed API call
            // for one photo is reported and the loop goes on; only a run without failures counts
            // as deleted.
            if (!failed) _isSelectedImagesDeleted.postValue(true)
            _isLoading.postValue(false)
            val asList = synchronized(imageSet) { imageSet.toMutableList() }
            mapToAdapter(asList, updateList = true)
        }
    }

    fun downloadSelectedItems(selectedItems: List<DPhoto>, context: Context) {
        if (selectedItems.isEmpty()) return

        backgroundScope.launch {
            for (dPhoto in selectedItems) {
                // The file name comes from the photo's time, formatted as yyyyMMdd_HHmmss in the
                // default locale.
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(dPhoto.dateEpoch.time)
                val imageFileName = "Feeder_$timestamp.jpg"

                val request = DownloadManager.Request(Uri.parse(dPhoto.url))
                request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
                )
                // Requests are limited to Wi-Fi or mobile data and are not allowed while roaming.
                request.setAllowedOverRoaming(false)
                request.setTitle(imageFileName)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setMimeType(IMAGE_MIME_TYPE)
                // Files land in the public Downloads folder under the file name built above.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, imageFileName)
                // The download manager scans the file once it is written, so it reaches the media
                // library.
                request.allowScanningByMediaScanner()

                // The system download service does the transfer after enqueue, so downloads carry
                // on without this ViewModel; the returned id is not kept.
                downloadManager.enqueue(request)
            }
        }
    }

    /**
     * Non-null filterIds start a new search from an empty list. _isLoading is set directly, so
     * this must be called on the main thread. Pages hold 50 photos, and without filterIds the last
     * ids posted by getSelectedFilters are sent.
     */
    fun fetchAllImages(cursorKey: String? = this.cursorKey, filterIds: List<String>? = null) {
        // This is a new "search" and we have passed in filters
        if (filterIds != null) clearImageList()
        _isLoading.value = true

        backgroundScope.launch {
            try {
                val organisationImages = cursorKey?.toInt() ?: 0
                val galleryImages = api.getOverviewGalleryImages(
                    organisationImages,
                    50,
                    filterIds ?: selectedFiltersId.value
                )

                _isLoading.postValue(false)

                setGalleryFilters(galleryImages.filters)

                // An empty page ends paging through setupEmptyGallery rather than going through
                // appendNewImages.
                if (galleryImages.items.isEmpty()) {
                    setupEmptyGallery()
                    return@launch
                }

                val items = galleryImages.items
                // Prevent the app from asking for the same cursor keys
                if (items.isNotEmpty() && imageSet.isNotEmpty()) {

                    // A last page whose first and last ids match the set's first and last is
                    // treated as already shown, so paging stops without appending anything.
                    if (items.first().id == imageSet.first().id &&
                        items.last().id == imageSet.last().id &&
                        galleryImages.last
                    ) {
                        onLoadMoreCompleted = true
                        _isGalleryEmpty.postValue(false)
                        return@launch
                    }
                }

                _isGalleryEmpty.postValue(false)
                appendNewImages(items)

                if (!galleryImages.last) {
                    // The next cursor is the server's page number plus one; for example,
                    // pageNumber 2 stores "3".
                    this@OverviewGalleryVM.cursorKey = (galleryImages.pageable.pageNumber + 1)
                        .toString()
                } else onLoadMoreCompleted = true
            } catch (e: Throwable) {
                _isLoading.postValue(false)
                onLoadMoreCompleted = true
                logger.logE(e)
            }
        }
    }

    /**
     * Follows the same flow as fetchAllImages, but the request is scoped to one camera by its
     * imei.
     */
    fun fetchCameraImages(imei: String, cursorKey: String? = this.cursorKey, filterIds: List<String>? = null) {
        // This is a new "search" and we have passed in filters
        if (filterIds != null) clearImageList()
        _isLoading.value = true

        backgroundScope.launch {
            try {
                val organisationImages = cursorKey?.toInt() ?: 0
                val photoGallery = api.getPhotoGallery(
                    imei,
                    organisationImages,
                    50,
                    filterIds ?: selectedFiltersId.value
                )

                _isLoading.postValue(false)

                setGalleryFilters(photoGallery.filters)

                if (photoGallery.items.isEmpty()) {
                    setupEmptyGallery()
                    return@launch
                }

                val items = photoGallery.items
                // Prevent the app from asking for the same cursor keys
                if (items.isNotEmpty() && imageSet.isNotEmpty()) {

                    if (items.first().id == imageSet.first().id &&
                        items.last().id == imageSet.last().id &&
                        photoGallery.last) {
                        onLoadMoreCompleted = true
                        return@launch
                    }
                }

                _isGalleryEmpty.postValue(false)

                appendNewImages(items)

                if (!photoGallery.last) {
                    this@OverviewGalleryVM.cursorKey = (photoGallery.pageable.pageNumber + 1)
                        .toString()
                } else {
                    onLoadMoreCompleted = true
                }
            } catch (e: Throwable) {
                _isLoading.postValue(false)
                onLoadMoreCompleted = true
                logger.logE(e)
            }
        }
    }

    /**
     * Returns the ids of the selected filters in their list order right away, while both LiveData
     * values are posted later. Example: [a selected, b not, c selected] gives ["a", "c"].
     */
    fun getSelectedFilters(filters: List<GalleryFilter>): List<String> {
        val selectedFilters = mutableListOf<GalleryFilter>()
        val filternames = mutableListOf<String>()

        filters.forEach {
            if (it.isSelected) {
                filternames.add(it.id)
                selectedFilters.add(it)
            }
        }

        _selectedFilters.postValue(selectedFilters)
        _selectedFiltersId.postValue(filternames)

        return filternames
    }

    fun setSelectedImages(images: List<DPhoto>) {
        _selectedImages.postValue(images)
    }

    /**
     * Glide's get() blocks until each photo is downloaded, which is why the loop runs on
     * backgroundScope. A photo that fails is logged and left out, so the share may hold fewer
     * items than were selected.
     */
    fun shareSelectedItems(selectedItems: List<DPhoto>) {
        if (selectedItems.isEmpty()) return

        backgroundScope.launch {
            val fileUris = ArrayList<Parcelable?>(selectedItems.size)

            for (dPhoto in selectedItems) {
                try {
                    // FileProvider turns Glide's cached file into a content URI under the app's
                    // authority, and the read-permission flag below lets the receiving app open
                    // it.
                    val uri = FileProvider.getUriForFile(App.getInstance(),
                        FILE_PROVIDER_AUTHORITY,
                        Glide.with(App.getInstance()).load(dPhoto.url)
                            .downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL).get())

                    fileUris.add(uri)
                } catch (e: Exception) {
                    logger.logE(e)
                }
            }

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                type = OverviewGalleryVM.IMAGE_MIME_TYPE
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an activity.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_subject))
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
            }
            // The share is started only when some app can handle it; otherwise nothing is shown.
            if (shareIntent.resolveActivity(App.getInstance().packageManager) != null) {
                App.getInstance().startActivity(shareIntent)
            }
        }
    }
}
