/*
 * Shows a swipeable full-screen view of a list of photos passed in by intent, with a toolbar
 * giving the camera name and the selected photo's date and time, a horizontal tag strip, and a
 * contextual action mode for share, save, delete, favorite and overlay toggles. The intent extras,
 * or a saved bundle after recreation, seed FullScreenImageVM with the image list and the selected
 * index. Its selectedImage LiveData then drives the toolbar text, favorite icon and tag strip, and
 * its first emission builds the pager fragment. Share, save and delete go through
 * OverviewGalleryVM, whose deletion result either finishes the activity or shows an error toast.
 */
package se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityFullScreenImageBinding
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.model.mardao.GalleryFilter
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryFragment
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryVM
import se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.tags.TagsAdapter

class FullScreenImageActivity : AppCompatActivity() {
    private val vm: FullScreenImageVM by viewModel()
    private val overviewGalleryVM: OverviewGalleryVM by viewModel()
    /**
     * Casting a missing extra to non-null String throws, so this extra is required; launchActivity
     * always puts it.
     */
    private val cameraId by lazy {
        intent.extras?.getString(EXTRA_CAMERA_ID_KEY) as String
    }
    /**
     * Nullable and only used in loadData, as the fallback when no saved selection matches.
     */
    private val _selectedImage by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable(EXTRA_SELECTED_IMAGE_KEY, DPhoto::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<DPhoto>(EXTRA_SELECTED_IMAGE_KEY)
        }
    }

    /**
     * A missing extra yields an empty list. This intent list, not the VM's list, is what the pager
     * fragment receives.
     */
    private val images by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelableArrayList<DPhoto>(EXTRA_IMAGES_LIST_KEY) ?: ArrayList()
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelableArrayList<DPhoto>(EXTRA_IMAGES_LIST_KEY) ?: ArrayList()
        }
    }

    /**
     * getBoolean defaults to false when the key is absent. When true, every selection change
     * refetches the camera by the photo's shortCode, so the title follows each photo's own camera
     * instead of the intent cameraId.
     */
    private val isOverviewGallery by lazy {
        intent.extras?.getBoolean(EXTRA_IS_OVERVIEW_GALLERY_KEY) as Boolean
    }
    /**
     * Switched to MULTI selection when the action mode opens and back to IDLE, with the selection
     * cleared, when it closes.
     */
    private val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(emptyList())
    private var selectMenuItemActionMode: ActionMode? = null
    private var menuFavoriteItem: MenuItem? = null
    /**
     * Lets only the first selectedImage emission build the pager. Later emissions from swipes or
     * favorite toggles would otherwise replace the fragment and reset its position.
     */
    private var isInitialized = false

    private lateinit var binding: ActivityFullScreenImageBinding

    /**
     * loadData runs before the tag list and toolbar setup, so a selection may already be present
     * for their first render. Observers are registered last and still receive the latest LiveData
     * values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenImageBinding.inflate(layoutInflater)

        setContentView(binding.root)
        loadData(savedInstanceState)
        setupTagList()
        setupToolbar()
        setupFragmentContainer()
        fetchCameraById(cameraId)
        setupObservers()
    }

    /**
     * A saved bundle wins over the intent. For example, if a saved id of 42 is found in the saved
     * list, that photo is reselected. With no bundle, no saved list or no match, the intent's
     * selected image is used instead. The local images shadows the property, so this.images is the
     * intent list.
     */
    private fun loadData(bundle: Bundle?) {
        val selectedImageId = bundle?.getLong(SELECTED_IMAGE_ID_KEY)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val images = bundle?.getSerializable(IMAGES_KEY) as ArrayList<DPhoto>?
        vm.setImages(images ?: this.images)
        // Restore the previously selected image, falling back to the one passed in the intent
        val selectedImage = images?.firstOrNull { it.id == selectedImageId } ?: _selectedImage
        vm.setSelectedImageIndexFromImage(selectedImage)
    }

    private fun setupObservers() {
        vm.cameraDetails.observe(this) { cameraDetails ->
            binding.toolbarContainer.tvToolbarTitle.text = cameraDetails.displayName
        }

        // Each new selection refreshes the toolbar dates, the favorite icon and the tag strip.
        vm.selectedImage.observe(this) { image ->
            if (isOverviewGallery)
                image?.let { fetchCameraById(it.shortCode) }

            setupToolbar()
            updateFavoriteIcon()
            refreshTagListImages()
            if (!isInitialized) {
                isInitialized = true
                setupFragmentContainer()
            }
        }

        // The photo returned after a favorite toggle replaces its list entry and is reselected,
        // which fires the selectedImage observer again.
        vm.onFavoriteToggled.observe(this) { updateTaggedPhoto(it) }

        vm.showTags.observe(this) { isVisible ->
            binding.tagsList.isVisible = isVisible
        }

        // On failure, the one-shot error content is shown if present and not yet handled;
        // otherwise the generic message is used.
        overviewGalleryVM.isSelectedImagesDeleted.observe(this) { isDeleted ->
            if (isDeleted) {
                finish()
            } else {
                val error =
                    overviewGalleryVM.onError.value?.contentIfNotHandled
                        ?: getString(R.string.an_error_occured)
                Toast.makeText(this, error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Called again on every selection, so the listeners are reassigned and the middle titles show
     * the day-month-year date and the time of the current photo. The titles are left empty when
     * there is no selection.
     */
    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            ivToolbarIcon.setOnClickListener { finish() }
            tvToolbarMiddleTitle.text = vm.selectedImage.value?.getDateAsString("d/M/y")
            tvToolbarMiddleSubtitle.text = vm.selectedImage.value?.getDateAsString("HH:mm:ss")
            tvToolbarOptions.setOnClickListener { onOptionClick() }
        }
    }

    /**
     * Does nothing without a selection. replace, rather than add, keeps a single pager in the
     * container even if this runs more than once.
     */
    private fun setupFragmentContainer() {
        vm.selectedImage.value?.let {
            val pagerFragment = FullScreenImagePagerFragment.newInstance(images, it)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, pagerFragment)
                .commit()
        }
    }

    private fun setupTagList() {
        binding.tagsList.apply {
            layoutManager = LinearLayoutManager(
                this.context, LinearLayoutManager.HORIZONTAL, false
            )
            adapter = TagsAdapter(
                tags = getTagsEnum()
            )
        }
    }

    private fun refreshTagListImages() {
        (binding.tagsList.adapter as TagsAdapter).setItems(getTagsEnum())
    }

    /**
     * Maps each tag through Filter.from and drops Favorite, since favorite state is shown by the
     * action-mode icon. Returns an empty list when there is no selection or the photo has no tags.
     */
    private fun getTagsEnum() = vm.selectedImage.value?.tags?.map { tag ->
        GalleryFilter.Filter.from(tag)
    }?.filter { tag ->
        tag != GalleryFilter.Filter.Favorite
    } ?: emptyList()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request code shared with OverviewGalleryFragment is handled. Only one
        // permission is requested, so only the first result is checked.
        if (requestCode == OverviewGalleryFragment.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted. Start the download.
                vm.selectedImage.value?.let {
                    overviewGalleryVM.downloadSelectedItems(arrayListOf(it), this)
                }
            } else {
                // Permission denied.
                Toast.makeText(this, "Permission denied to write to storage", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * On API 33 and up no runtime check is made. Below that, a missing grant triggers a request
     * and returns early; the download then resumes in onRequestPermissionsResult if the user
     * grants it.
     */
    fun checkAndRequestStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val permission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission, so request it
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    OverviewGalleryFragment.WRITE_EXTERNAL_STORAGE_REQUEST_CODE
                )
                return
            }
        }

        // Permission is already granted, or not required.
        // Start the download.
        vm.selectedImage.value?.let {
            overviewGalleryVM.downloadSelectedItems(arrayListOf(it), this)
        }
    }

    private fun onOptionClick() {
        // INVISIBLE keeps the toolbar's layout space while the action-mode bar covers it.
        // onDestroyActionMode makes it visible again.
        binding.toolbarContainer.root.visibility = View.INVISIBLE
        startSupportActionMode(getActionModeCallback(true))
        with(adapter) {
            setMode(SelectableAdapter.Mode.MULTI)
            notifyDataSetChanged()
        }
    }

    /**
     * The only call passes true. With false, no menu would be inflated, menuFavoriteItem would be
     * null and favorite icon updates would do nothing.
     */
    private fun getActionModeCallback(showSelectMenuItem: Boolean) = object : ActionMode.Callback {
        // Called when the action mode is created; startActionMode() was called
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Inflate a menu resource providing context menu items
            val inflater: MenuInflater? = mode?.menuInflater
            if (showSelectMenuItem)
                inflater?.inflate(R.menu.menu_gallery_image_details_action_mode, menu)
            // Captured after inflation so that updateFavoriteIcon, here and on later selections,
            // can set the filled or outline icon.
            menuFavoriteItem = menu?.findItem(R.id.action_favorite)
            updateFavoriteIcon()
            mode?.let {
                selectMenuItemActionMode = it
            }
            adapter.notifyDataSetChanged()
            return true
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = true // Return false if nothing is done

        // Called when the user selects a contextual menu item
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.action_share -> {
                    // Share the selected image
                    vm.selectedImage.value?.let {
                        overviewGalleryVM.shareSelectedItems(arrayListOf(it))
                    }
                }

                R.id.action_save -> {
                    checkAndRequestStoragePermissions()
                }

                R.id.action_delete -> {

                    val selectedImage = vm.selectedImage.value
                    // A missing selection also gets the favorite error, so deletion only proceeds
                    // for a present, non-favorite photo.
                    if (selectedImage == null || selectedImage.isFavorite) {
                        Toast.makeText(
                            this@FullScreenImageActivity,
                            getString(R.string.error_deleting_favorite_image),
                            Toast.LENGTH_LONG
                        ).show()
                    } else
                        showDeleteConfirmationDialog()

                }

                R.id.action_favorite -> {
                    // The updated photo comes back through vm.onFavoriteToggled, which reselects
                    // it and so updates the icon.
                    toggleMediaFavorite()
                }

                R.id.action_toggle_boxes -> {
                    vm.toggleShowBoxes()
                }

                R.id.action_toggle_tags -> {
                    vm.toggleShowTags()
                }
            }
            // The mode is never finished here, so it stays open after any action until the user
            // dismisses it.
            return false
        }

        // Called when the user exits the action mode
        override fun onDestroyActionMode(mode: ActionMode?) {
            mode?.menu?.clear()
            binding.toolbarContainer.root.visibility = View.VISIBLE
            adapter.setMode(SelectableAdapter.Mode.IDLE)
            adapter.clearSelection()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The delete result arrives through isSelectedImagesDeleted, which finishes the activity on
     * success.
     */
    private fun showDeleteConfirmationDialog(): AlertDialog = AlertDialog.Builder(this)
        .setTitle(R.string.delete_image_dialog_title)
        .setMessage(R.string.delete_image_dialog_msg).setPositiveButton(
            R.string.delete
        ) { dialog, other ->
            vm.selectedImage.value?.let {
                overviewGalleryVM.deleteSelectedItems(arrayListOf(it))
            }
            dialog.dismiss()
        }.setNegativeButton(
            android.R.string.cancel
        ) { dialog, other ->
            dialog.dismiss()
        }.show()

    private fun toggleMediaFavorite() {
        vm.selectedImage.value?.let {
            // The current state is passed in. A failure leaves the list and selection unchanged.
            vm.toggleFavorite(mediaId = it.id.toString(), favorite = it.isFavorite)
        }
    }

    /**
     * Updating the list first means the reselection finds the new copy, so selectedImage emits the
     * updated favorite state.
     */
    private fun updateTaggedPhoto(image: DPhoto) {
        vm.updatePhotoInImages(photo = image)
        vm.setSelectedImageIndexFromImage(image)
    }

    private fun updateFavoriteIcon() {
        // With no selection, the outline icon is shown. Before the action mode exists,
        // menuFavoriteItem is null and nothing changes.
        val isFavorite = vm.selectedImage.value?.isFavorite ?: false
        menuFavoriteItem?.setIcon(getFavoriteIconBasedOnFavorite(isFavorite))
    }

    private fun getFavoriteIconBasedOnFavorite(favorite: Boolean) = if (favorite) {
        R.drawable.ic_favorite_filled_24dp
    } else {
        R.drawable.ic_favorite_border_24dp
    }

    /**
     * The result arrives through the cameraDetails observer, which sets the toolbar title.
     */
    private fun fetchCameraById(cameraId: String) = vm.getCameraById(cameraId)

    companion object {
        const val SELECTED_IMAGE_ID_KEY = "selectedImageIdKey"
        const val IMAGES_KEY = "imagesKey"
        const val EXTRA_CAMERA_ID_KEY = "extraCameraId"
        const val EXTRA_SELECTED_IMAGE_KEY = "extraFullscreenSelectedImage"
        const val EXTRA_IMAGES_LIST_KEY = "extraFullscreenImagesList"
        const val EXTRA_IS_OVERVIEW_GALLERY_KEY = "extraFullscreenIsOverviewGallery"

        // Puts the four extras that the lazy properties read back.
        fun launchActivity(
            context: Context,
            cameraId: String,
            selectedImage: DPhoto,
            images: ArrayList<DPhoto>,
            isOverviewGallery: Boolean
        ) {
            Intent(context, FullScreenImageActivity::class.java).apply {
                putExtra(EXTRA_CAMERA_ID_KEY, cameraId)
                // The cast selects the Parcelable overload of putExtra, matching the getParcelable
                // read in _selectedImage.
                putExtra(EXTRA_SELECTED_IMAGE_KEY, selectedImage as Parcelable)
                putExtra(EXTRA_IS_OVERVIEW_GALLERY_KEY, isOverviewGallery)
                putParcelableArrayListExtra(
                    EXTRA_IMAGES_LIST_KEY, images
                )
                context.startActivity(this)
            }
        }
    }

    /**
     * The selected id and the VM's current list, including favorite updates, are saved for
     * loadData. An empty list is not saved, so restoring then falls back to the intent list. If no
     * id was saved, getLong returns 0, which normally matches no photo, so the intent's selected
     * image is used.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        vm.selectedImage.value?.id?.let {
            outState.putLong(SELECTED_IMAGE_ID_KEY, it)
        }
        vm.images.value?.let {
            if (it.isNotEmpty()) {
                outState.putSerializable(IMAGES_KEY, ArrayList(it))
            }
        }
    }
}
