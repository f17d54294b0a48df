/*
 * Shows a paged photo grid, either for every camera or for the one identified by the IMEI
 * argument, backed by a view model shared with the host activity. onViewCreated wires up the
 * pull-to-refresh, the grid, the selection helper and the observers, and onResume starts a fetch
 * from the initial cursor. The view model answers with onNewImagesFetched events, which either
 * append a page or replace the whole list, and scrolling to the end asks for further pages until
 * onLoadMoreCompleted is set. A long press or the Select menu item enters multi-selection, where
 * save, share and delete act on the chosen photos, and the filter dialog reports back through the
 * OnFilterDialogActionListener callbacks.
 */
package se.tormerio.feeder.ui.box.overviewgallery

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.helpers.ActionModeHelper
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.FragmentOverviewGalleryBinding
import se.tormerio.feeder.model.DPhoto
import se.tormerio.feeder.model.mardao.GalleryFilter
import se.tormerio.feeder.ui.LoadMoreProgressItem
import se.tormerio.feeder.ui.base.BaseFragment
import se.tormerio.feeder.ui.box.overviewgallery.adapter.ImageAdapter
import se.tormerio.feeder.ui.box.overviewgallery.filter.FilterDialogFragment
import se.tormerio.feeder.ui.box.overviewgallery.filter.OnFilterDialogActionListener
import se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.FullScreenImageActivity

class OverviewGalleryFragment : BaseFragment(), OnFilterDialogActionListener {
    companion object {
        /**
         * Column count in portrait; landscape uses 5 instead.
         */
        private const val OVERVIEW_GALLERY_GRID_SPAN = 3
        private const val ARG_IMEI = "arg_imei"
        private const val ARG_OVERVIEW_GALLERY = "arg_overview_gallery"
        /**
         * Matched in onRequestPermissionsResult to resume a save that was waiting for the storage
         * permission.
         */
        const val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1001

        @JvmStatic
        fun newInstance(overviewGallery: Boolean, imei: String? = null): OverviewGalleryFragment {
            return OverviewGalleryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMEI, imei)
                    putBoolean(ARG_OVERVIEW_GALLERY, overviewGallery)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so fields such as shouldRefresh, onLoadMoreCompleted and images
     * outlive this view; onDestroyView calls clearViewModelState for that reason.
     */
    private val vm: OverviewGalleryVM by sharedViewModel()
    private var _binding: FragmentOverviewGalleryBinding? = null
    /**
     * Null from onDestroyView until the next onCreateView, so the !! uses below are valid only
     * while the view exists.
     */
    private val binding get() = _binding
    private val imei by lazy { this.arguments?.getString(ARG_IMEI) }
    /**
     * The overview (all cameras) gallery, as newInstance was told; otherwise the gallery of the
     * camera or feeder under the IMEI argument.
     */
    private val isOverviewGallery by lazy { arguments?.getBoolean(ARG_OVERVIEW_GALLERY) == true }
    /**
     * Saved in onCreateActionMode so click handlers can set its title to the current selection
     * count.
     */
    private var selectMenuItemActionMode: ActionMode? = null
    /**
     * Created with the fragment rather than the view, so it survives view recreation;
     * onDestroyView clears its items.
     */
    private val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(emptyList())
    private var actionModeHelper: ActionModeHelper? = null

    private val endlessScrollListener: FlexibleAdapter.EndlessScrollListener = object : FlexibleAdapter.EndlessScrollListener {
        override fun onLoadMore(lastPosition: Int, currentPage: Int) {
            // Further pages are requested without the initial cursor; once the view model reports
            // no more data, the adapter is told loading finished with no new items.
            if (!vm.onLoadMoreCompleted) {
                if (isOverviewGallery) vm.fetchAllImages()
                else imei?.let { vm.fetchCameraImages(it) }
            } else {
                adapter.onLoadMoreComplete(null)
            }
        }

        override fun noMoreLoad(newItemsSize: Int) {}
    }

    /**
     * Always restarts from CURSOR_KEY_INITIAL_VALUE and passes no filters.
     */
    private fun fetchGallery() {
        if (isOverviewGallery) vm.fetchAllImages(OverviewGalleryVM.CURSOR_KEY_INITIAL_VALUE)
        else imei?.let { vm.fetchCameraImages(it, OverviewGalleryVM.CURSOR_KEY_INITIAL_VALUE) }
    }

    private val onItemLongClickListener = FlexibleAdapter.OnItemLongClickListener { position ->
        activity?.let {
            // Only an idle adapter enters selection mode on long press; the title then shows the
            // count, for example "1" after the first press.
            if (adapter.mode == SelectableAdapter.Mode.IDLE) {
                actionModeHelper?.onLongClick(it as AppCompatActivity, position)
                selectMenuItemActionMode?.title = getSelectedImages().size.toString()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setup menu for this page
        setHasOptionsMenu(true)
    }

    override fun onFilterClearAllClicked() {
        // Clears the view model's state and its image list before refetching the first page
        // without filters.
        vm.clearViewModelState()
        vm.clearImageList()

        if (isOverviewGallery) vm.fetchAllImages(OverviewGalleryVM.CURSOR_KEY_INITIAL_VALUE) else imei?.let { vm.fetchCameraImages(it, OverviewGalleryVM.CURSOR_KEY_INITIAL_VALUE) }
    }

    override fun onFilterDoneClicked(selectedOptions: List<GalleryFilter>) {
        // Resets the end-of-data flag so endless scrolling resumes for the filtered results, which
        // start again from the initial cursor.
        vm.onLoadMoreCompleted = false
        val filters = vm.getSelectedFilters(selectedOptions)

        if (isOverviewGallery) vm.fetchAllImages(OverviewGalleryVM.CURSOR_KEY_INITIAL_VALUE, filters) else imei?.let { vm.fetchCameraImages(it, OverviewGalleryVM.CURSOR_KEY_INITIAL_VALUE, filters) }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOverviewGalleryBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = this@OverviewGalleryFragment
            this.vm = this@OverviewGalleryFragment.vm
        }
        return binding!!.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_overview_gallery_dots, menu)
        // Delete-all works per IMEI, so it is hidden in the overview gallery.
        menu.findItem(R.id.deleteAllItem).isVisible = !isOverviewGallery
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? AppCompatActivity)?.apply {
            if (isOverviewGallery) {
                supportActionBar?.apply {
                    // Passing 0 removes the action-bar icon.
                    setIcon(0)
                    setTitle(R.string.action_overview_gallery)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupImagesRecyclerView must run before setActionModeHelper, because it sets the
        // adapter's listeners that the helper's selection depends on; observers come last so
        // events reach a configured adapter.
        setupView()
        setupImagesRecyclerView(view)
        setActionModeHelper()
        setupObservers()
    }

    // Function to check and request permissions
    fun checkAndRequestStoragePermissions() {
        // The selection is stored in the view model first, because the permission callback reads
        // vm.selectedImages rather than the adapter's current selection.
        vm.setSelectedImages(getSelectedImages())
        // From Android 13 on, WRITE_EXTERNAL_STORAGE is no longer checked and the download starts
        // at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request permission
                requestPermissions(
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE
                )
            } else {
                // Permission already granted, proceed with download
                vm.downloadSelectedItems(getSelectedImages(), requireContext())
            }
        } else {
            vm.downloadSelectedItems(getSelectedImages(), requireContext())
        }
    }

    // Handling the permission request result
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            WRITE_EXTERNAL_STORAGE_REQUEST_CODE -> {
                // An empty grantResults array (an interrupted request) is treated like a denial
                // and shows the toast.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val data = vm.selectedImages.value
                    if (data != null) {
                        vm.downloadSelectedItems(data, requireContext())
                    }
                } else {
                    // Permission denied, show a message
                    Toast.makeText(
                            requireContext(),
                            "Permission denied to write to storage",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun setActionModeHelper() {
        actionModeHelper =
                ActionModeHelper(adapter, R.menu.menu_overview_gallery_action_mode, getActionModeCallback(false))
                        .also { it.withDefaultMode(SelectableAdapter.Mode.IDLE) }
    }

    /**
     * The helper already receives the action-mode menu resource, so the callback inflates that
     * menu itself only when onSelectOptionClick starts the mode directly.
     */
    private fun getActionModeCallback(isSelectOptionClicked: Boolean) =
            object : ActionMode.Callback {

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    when (item?.itemId) {
                        R.id.action_save -> {
                            checkAndRequestStoragePermissions()
                        }

                        R.id.action_share -> {
                            vm.shareSelectedItems(getSelectedImages())
                        }

                        R.id.action_delete -> {
                            vm.deleteSelectedItems(getSelectedImages())
                        }
                    }
                    return false
                }

                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    if (isSelectOptionClicked) mode?.menuInflater?.inflate(R.menu.menu_overview_gallery_action_mode, menu)
                    if (mode != null) {
                        selectMenuItemActionMode = mode
                    }
                    adapter.notifyDataSetChanged()
                    return true
                }

                // Returns the adapter to IDLE and drops the selection, then redraws every item so
                // selection marks disappear.
                override fun onDestroyActionMode(mode: ActionMode?) {
                    mode?.menu?.clear()

                    adapter.mode = SelectableAdapter.Mode.IDLE
                    adapter.clearSelection()
                    adapter.notifyDataSetChanged()
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    mode?.title = getSelectedImages().size.toString()
                    return true
                }
            }

    /**
     * In IDLE a tap opens the photo full screen; in any other mode it toggles selection and
     * updates the count. Items other than ImageAdapter, such as the load-more row, are reported as
     * not handled.
     */
    private fun getAdapterClickListener() = FlexibleAdapter.OnItemClickListener { view, position ->
        when (val item = adapter.getItem(position)) {
            is ImageAdapter -> {
                if (adapter.mode == SelectableAdapter.Mode.IDLE) onImageSelected(item.image)
                else {
                    actionModeHelper?.onClick(position)
                    selectMenuItemActionMode?.title = getSelectedImages().size.toString()
                    adapter.notifyItemChanged(position)
                }
                true
            }

            else -> false
        }
    }

    /**
     * The early return leaves the whole function: if any selected position is not an ImageAdapter,
     * the result is empty. Example: selected positions [0, 2] with a progress row at 2 give an
     * empty list, not one photo.
     */
    private fun getSelectedImages(): List<DPhoto> {
        return adapter.selectedPositions.map {
            (adapter.getItem(it) as? ImageAdapter)?.image ?: return emptyList()
        }
    }

    private fun setupImagesRecyclerView(view: View) {
        val spanCount =
                if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) OVERVIEW_GALLERY_GRID_SPAN
                else 5
        val glm = GridLayoutManager(view.context, spanCount)
        glm.setSpanSizeLookup(
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Each item decides its own span from the column count; positions without
                        // an AbstractFlexibleItem take a single column.
                        return (adapter.getItem(position) as? AbstractFlexibleItem<*>)?.getSpanSize(spanCount, position) ?: 1
                    }
                },
        )
        binding!!.rvOverviewGalleryList.apply {
            layoutManager = glm
            this.adapter = this@OverviewGalleryFragment.adapter

        }
        adapter.apply {
            mItemClickListener = getAdapterClickListener()
            // LoadMoreProgressItem is appended as the loading row while the next page is fetched.
            setEndlessScrollListener(endlessScrollListener, LoadMoreProgressItem())
            setLongPressDragEnabled(true)
            setSwipeEnabled(true)

            this.addListener(onItemLongClickListener)
        }
    }

    private fun setupView() {
        binding!!.overviewGallerySwipeToRefresh.setOnRefreshListener { refreshImages() }
    }

    /**
     * Empties the list before fetching from the start and clears shouldRefresh so the next
     * onResume does not repeat this.
     */
    private fun refreshImages() {
        vm.clearImageList()
        fetchGallery()
        vm.shouldRefresh = false
    }

    private fun setupObservers() {
        // The spinner is stopped on every event, including ones already handled. New content is
        // handled once: with items present and updateList false it is appended as the next page,
        // otherwise it replaces the list with animation, for example the first page into an empty
        // adapter.
        vm.onNewImagesFetched.observe(viewLifecycleOwner) { event ->
            if (binding!!.overviewGallerySwipeToRefresh.isRefreshing()) {
                binding!!.overviewGallerySwipeToRefresh.setRefreshing(false)
            }
            event.getContentIfNotHandled()?.let { it.apply {
                if (adapter.itemCount != 0 && !this.updateList) {
                    adapter.onLoadMoreComplete(this.items)
                } else {
                    adapter.updateDataSet(this.items, true)
                }
            }}
        }

        vm.onError.observe(viewLifecycleOwner) {
            // Each error message is shown once, even if the observer is attached again after the
            // view is recreated.
            it?.getContentIfNotHandled()?.let { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG)
                        .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // After returning from the full-screen viewer (shouldRefresh set in onImageSelected) the
        // list is cleared and refetched; otherwise the first page is fetched without clearing.
        if (vm.shouldRefresh) refreshImages()
        else fetchGallery()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the view model is shared with the activity, its state is reset here so a later
        // view starts from scratch.
        vm.clearViewModelState()
        _binding = null
        adapter.clear()
    }

    private fun onFilterOptionClick() {
        // Opens the dialog only once the view model holds filter options, and registers this
        // fragment as the listener for its clear and done actions.
        vm.filters.value?.let {
            val dialogFragment = FilterDialogFragment.newInstance(it)
            activity?.let { activity ->
                dialogFragment.show(activity.supportFragmentManager, FilterDialogFragment.TAG)
                dialogFragment.setItemClickListener(this)
            }
        }
    }

    private fun onDeleteAllClick() {
        imei?.let {
            vm.deleteAllGalleryImages(it)
        }
    }

    private fun onSelectOptionClick() {
        activity?.let {
            (it as AppCompatActivity).startSupportActionMode(getActionModeCallback(true))
        }
        // Switches the adapter to multi-selection after the action mode starts and redraws so
        // items show as selectable.
        adapter.mode = SelectableAdapter.Mode.MULTI
        adapter.notifyDataSetChanged()
    }

    private fun onImageSelected(photo: DPhoto) {
        // A copy of the current image list is passed, so later changes to vm.images do not affect
        // the launched screen. That screen may delete or (un)favourite photos, so the list is
        // fetched anew on return.
        vm.shouldRefresh = true
        // Passes the tapped photo and its short code with a snapshot of vm.images, plus the
        // overview flag, to the full-screen screen.
        FullScreenImageActivity.launchActivity(
                requireContext(),
                photo.shortCode,
                photo,
                ArrayList(vm.images),
                isOverviewGallery
        )
    }

    /**
     * Routes the three menu entries to their handlers and leaves any other item to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.filterMenuItem -> {
            onFilterOptionClick()
            true
        }

        R.id.selectMenuItem -> {
            onSelectOptionClick()
            true
        }

        R.id.deleteAllItem -> {
            onDeleteAllClick()
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }
}
