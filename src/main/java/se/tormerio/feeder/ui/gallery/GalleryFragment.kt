/*
 * Shows a paged grid of photos for one device id and lets the user select several to share, save
 * or delete from a contextual action bar. The id and a camera flag come from the arguments; the
 * activity-shared GalleryViewModel is asked for images on resume, on pull-to-refresh and near the
 * end of the list, and its events fill one FlexibleAdapter. A tap opens an image while the adapter
 * is IDLE and toggles its selection in MULTI mode. A long press in IDLE mode starts selection
 * through ActionModeHelper, and the action mode title tracks the selected count. The binding
 * exists only between onCreateView and onDestroyView, so work that uses it must run in that
 * window.
 */
package se.tormerio.feeder.ui.gallery

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.helpers.ActionModeHelper
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.camera.onboarding.CameraCreatorActivity
import se.tormerio.feeder.databinding.FragmentGalleryBinding
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.ui.LoadMoreProgressItem
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity
import se.tormerio.feeder.ui.gallery.adapter.ImageAdapter

class GalleryFragment : Fragment() {

    /**
     * Scoped to the host activity, so the activity and this fragment drive and observe the same
     * instance and its events.
     */
    private val vm: GalleryViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    /**
     * One adapter lives as long as the fragment, across view recreation; it starts empty and is
     * filled only by the observers. Its mode, IDLE or MULTI, decides what a tap does.
     */
    private val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(listOf())

    /**
     * Holds the last action mode started by either callback, so taps and long presses can retitle
     * it and observers can finish it; nothing sets it back to null.
     */
    private var selectActionMode: ActionMode? = null
    private var actionModeHelper: ActionModeHelper? = null

    private var _binding: FragmentGalleryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Null when no arguments were set; fetchImages then receives null, while load-more skips
     * fetching.
     */
    private val imei by lazy { arguments?.getString(ARG_IMEI) }
    /**
     * False when the flag or the whole bundle is missing; it decides whether "delete all" shows
     * and which activity type the empty-gallery observer casts to.
     */
    private val isCamera by lazy { arguments?.getBoolean(ARG_IS_CAMERA) == true }

    /**
     * Lets the host start selection without a long press: it starts the action mode with
     * actionModeCallback, then switches the adapter to MULTI and redraws every row. If the
     * fragment is detached no action mode starts, but the adapter mode still changes.
     */
    fun enableSelectingImages() {
        activity?.also {
            (it as AppCompatActivity).startSupportActionMode(actionModeCallback)
        }
        adapter.mode = SelectableAdapter.Mode.MULTI
        adapter.notifyDataSetChanged()
    }

    /**
     * Serves the action mode started by enableSelectingImages; the callback built in onCreateView
     * serves long-press selection and differs in when the mode ends and what gets reset.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.gallery_action_mode, menu)
            val menuItem = menu?.findItem(R.id.action_delete_all)
            // Only camera galleries offer "delete all"; elsewhere the item is hidden, not removed.
            if (!isCamera) {
                menuItem?.isVisible = false
            } else {
                val deleteAllText = SpannableString(getString(R.string.delete_all))
                context?.also {
                    // Colours the whole title, from index 0 to its length, with flags 0; without a
                    // context the plain title stays.
                    deleteAllText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(it, R.color.forrest_green)),
                        0,
                        deleteAllText.length,
                        0
                    )
                    menuItem?.title = deleteAllText
                }
            }
            if (mode != null) {
                selectActionMode = mode
            }
            adapter.notifyDataSetChanged()
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.title = selectedImages.size.toString()
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.action_share -> {
                    vm.shareSelectedItems(selectedImages)
                }
                R.id.action_save -> {
                    vm.downloadSelectedItems(selectedImages, requireContext())
                }
                R.id.action_delete -> {
                    vm.deleteSelectedItems(selectedImages)
                }
                // Every gallery image is deleted only after the user confirms; cancel just closes
                // the dialog.
                R.id.action_delete_all -> {
                    AlertDialog.Builder(activity)
                        .setIcon(R.drawable.ic_warning_white_36dp)
                        .setTitle(R.string.delete_all_images_dialog_title)
                        .setPositiveButton(R.string.delete_all) { _, _ ->
                            vm.deleteAllGalleryImages()
                        }
                        .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create().show()
                }
            }
            // Reports the click as not handled even though an action ran.
            return false
        }

        // Resets selection: clears the menu, puts the adapter back in IDLE, drops all selections
        // and redraws, so the next tap opens an image again.
        override fun onDestroyActionMode(mode: ActionMode?) {
            mode?.menu?.clear()
            mode?.finish()
            adapter.mode = SelectableAdapter.Mode.IDLE
            adapter.clearSelection()
            adapter.notifyDataSetChanged()
        }
    }

    // Returns an empty list as soon as one selected item has no image
    private val selectedImages: List<DPhoto>
        get() {
            // Maps each selected position to its photo, in the order selectedPositions gives them.
            return adapter.selectedPositions.map {
                val item = adapter.getItem(it)
                if (item is ImageAdapter && item.image != null) {
                    item.image!!
                } else {
                    // Because map is inline, this return leaves the getter itself, not just the
                    // lambda.
                    return emptyList<DPhoto>()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment take part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The helper starts this mode itself on long press and inflates gallery_action_mode, so
        // this onCreateActionMode only adjusts the menu. It is built here, before
        // setupImagesRecyclerView registers the long-press listener that uses it.
        actionModeHelper = ActionModeHelper(adapter, R.menu.gallery_action_mode, object :
            ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                val menuItem = menu?.findItem(R.id.action_delete_all)
                if (!isCamera) {
                    menuItem?.isVisible = false
                } else {
                    val deleteAllText = SpannableString(getString(R.string.delete_all))
                    context?.also {
                        deleteAllText.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(it, R.color.forrest_green)),
                            0,
                            deleteAllText.length,
                            0
                        )
                        menuItem?.title = deleteAllText
                    }

                }

                if (mode != null) {
                    selectActionMode = mode
                }
                adapter.notifyDataSetChanged()
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                when (item?.itemId) {
                    R.id.action_share -> {
                        vm.shareSelectedItems(selectedImages)
                    }
                    R.id.action_save -> {
                        vm.downloadSelectedItems(selectedImages, requireContext())
                    }
                    R.id.action_delete -> {
                        vm.deleteSelectedItems(selectedImages)
                        // Unlike actionModeCallback, a single delete here also ends the action
                        // mode.
                        selectActionMode?.finish()
                    }
                    R.id.action_delete_all -> {
                        AlertDialog.Builder(activity)
                            .setIcon(R.drawable.ic_warning_white_36dp)
                            .setTitle(R.string.delete_all_images_dialog_title)
                            .setPositiveButton(R.string.delete_all) { _, _ ->
                                vm.deleteAllGalleryImages()
                            }
                            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .create().show()
                    }
                }
                return false
            }

            // Only redraws rows; this callback itself leaves the adapter mode and selection alone.
            override fun onDestroyActionMode(mode: ActionMode?) {
                adapter.notifyDataSetChanged()
            }
        })
        // Makes IDLE the helper's default mode, matching the adapter outside selection.
        actionModeHelper!!.withDefaultMode(SelectableAdapter.Mode.IDLE)
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view tree reference; the adapter and callbacks outlive the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView(view)

        setupImagesRecyclerView(view)

        setupObservers(view)
    }

    override fun onResume() {
        super.onResume()
        // Hides the empty-camera notice until isCameraListEmpty reports again, then requests
        // images for imei with null as the second argument, on every resume including the first.
        binding.emptyCameraIdContainer.isGone = true
        vm.fetchImages(imei, null)
    }

    private fun setupView(view: View) {
        // Load icons
        val addCameraIcon = context?.run {
            AppCompatResources.getDrawable(this, R.drawable.ic_camera)
        }

        binding.btnPhotoGalleryAddCamera.setCompoundDrawablesWithIntrinsicBounds(
            addCameraIcon, null, null, null
        )

        binding.btnPhotoGalleryAddCamera.setOnClickListener { onAddCameraClick(view) }

        // A refresh empties the view model's list before fetching again; the spinner stops when
        // the next images event arrives.
        binding.subscriptionsSwipeToRefresh.setOnRefreshListener {
            vm.clearImageList()
            vm.fetchImages(imei, null)
        }
    }

    private fun setupImagesRecyclerView(view: View) {

        // Portrait uses GALLERY_GRID_SPAN columns, 3; any other orientation adds two, giving 5.
        val spanCount =
            if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                GALLERY_GRID_SPAN
            } else {
                GALLERY_GRID_SPAN + 2
            }

        binding.imagesList.layoutManager = GridLayoutManager(
            view.context,
            spanCount
        ).apply {
            // Each item chooses its width in spans out of spanCount; a position without an item
            // takes one span.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = adapter.getItem(position)
                    return item?.getSpanSize(spanCount, position) ?: 1
                }
            }
        }

        adapter.mItemClickListener =
            FlexibleAdapter.OnItemClickListener { _: View, position: Int ->
                val item = adapter.getItem(position)
                if (item is ImageAdapter) {
                    // In IDLE a tap hands the image to the view model. Otherwise it toggles
                    // selection, retitles the action mode with the new count, for example "2"
                    // after picking a second image, and redraws that cell.
                    if (adapter.mode == SelectableAdapter.Mode.IDLE) {
                        vm.onImageSelected(item.image)
                    } else {
                        actionModeHelper?.toggleSelection(position)
                        selectActionMode?.title = selectedImages.size.toString()
                        adapter.notifyItemChanged(position)
                    }
                    // Only image items report the click as handled; other item types return false.
                    true
                } else {
                    false
                }
            }
        binding.imagesList.adapter = adapter
        adapter.setEndlessScrollListener(object : FlexibleAdapter.EndlessScrollListener {
            override fun noMoreLoad(newItemsSize: Int) {

            }

            // While the view model has not finished loading, the next page is fetched for imei;
            // once it has, load-more is completed with null items.
            override fun onLoadMore(lastPosition: Int, currentPage: Int) {
                if (!vm.onLoadMoreCompleted) {
                    imei?.apply { vm.fetchImages(this) }
                } else {
                    adapter.onLoadMoreComplete(null)
                }
            }
        }, LoadMoreProgressItem())
        adapter.setLongPressDragEnabled(true)
        adapter.setSwipeEnabled(true)

        adapter.addListener(object : FlexibleAdapter.OnItemLongClickListener {
            override fun onItemLongClick(position: Int) {
                // Selection by long press starts only from IDLE and only while attached; the
                // helper selects the pressed position, then the title shows the count.
                if (activity != null && adapter.mode == SelectableAdapter.Mode.IDLE) {
                    if (actionModeHelper != null) {
                        actionModeHelper!!.onLongClick(activity as AppCompatActivity, position)
                    }
                    selectActionMode?.title = selectedImages.size.toString()
                }
            }
        })
    }

    private fun setupObservers(view: View) {
        vm.onNewFullScreenDialog.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.show(childFragmentManager, FULL_SCREEN_DIALOG_TAG)
        })

        // Each images event first stops a running refresh spinner. Its content is consumed once:
        // an empty adapter or updateList replaces the whole data set, otherwise the items are
        // appended as the finished page, so 30 shown items plus a page of 20 gives 50.
        vm.onNewImagesFetched.observe(viewLifecycleOwner, { event ->
            if (binding.subscriptionsSwipeToRefresh.isRefreshing
            ) {
                binding.subscriptionsSwipeToRefresh.isRefreshing = false
            }
            event.getContentIfNotHandled()?.also {
                if (adapter.itemCount == 0 || it.updateList) {
                    adapter.updateDataSet(it.items, true)
                } else {
                    adapter.onLoadMoreComplete(it.items)
                }
            }
        })

        vm.onError.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.also {
                // The snackbar stays until the user presses OK, whose action adds nothing to the
                // dismissal.
                Snackbar.make(view, it, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok) {
                    }.show()
            }
        })

        // True shows the empty-camera container and hides the image list; false does the reverse.
        vm.isCameraListEmpty().observe(viewLifecycleOwner, {
            binding.emptyCameraIdContainer.isVisible = it
            binding.imageListFrameLayout.isGone = it
        })

        // Shows or hides the "select" menu item depending on whether the gallery is empty
        vm.isGalleryImageListEmpty().observe(viewLifecycleOwner, {
            // Any change ends selection first. The host is cast to GalleryActivity for a camera
            // gallery and to BoxDetailsActivity otherwise, so the fragment must sit in the
            // matching activity.
            selectActionMode?.finish()
            if (isCamera) {
                (activity as GalleryActivity).handleSelectMenuItemVisibility(!it)
            } else {
                (activity as BoxDetailsActivity).handleSelectMenuItemVisibility(!it)
            }
        })
    }

    private fun onAddCameraClick(view: View) {
        // Index of the checked option, starting at the first; each choice updates it and OK reads
        // it.
        var selectedItem = 0
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(
                resources.getStringArray(R.array.new_camera_options),
                selectedItem
            ) { _, d ->
                selectedItem = d
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                when (selectedItem) {
                    // Options by position in new_camera_options: 0 and 2 both launch the camera
                    // creator with imei, 2 also passing true; 1 opens a web page in the browser.
                    0 -> {
                        getKoin().get<CameraCreatorActivity.Launcher>().launch(activity ?: view.context, pairedBoxId = imei)
                    }
                    1 -> {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://shop.example/product/sim-card/")
                        )
                        startActivity(browserIntent)
                    }
                    2 -> {
                        getKoin().get<CameraCreatorActivity.Launcher>().launch(activity ?: view.context, true, imei)
                    }
                }
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }

    companion object {
        const val GALLERY_GRID_SPAN = 3
        /**
         * Tag under which each full-screen dialog from the view model is shown in the child
         * fragment manager.
         */
        const val FULL_SCREEN_DIALOG_TAG = "FullScreenDialog"
        private const val ARG_IMEI = "arg_imei"
        private const val ARG_IS_CAMERA = "arg_is_camera"
    }

    /**
     * Fragments should be made through createFragment; a bare GalleryFragment() has no arguments,
     * so imei is null and isCamera is false.
     */
    class Creator {
        /**
         * The id and the camera flag go into the arguments, so a fragment the system recreates
         * keeps them.
         */
        fun createFragment(imei: String, isCamera: Boolean = false): GalleryFragment =
            GalleryFragment().apply {
                arguments = bundleOf(ARG_IMEI to imei, ARG_IS_CAMERA to isCamera)
            }
    }
}
