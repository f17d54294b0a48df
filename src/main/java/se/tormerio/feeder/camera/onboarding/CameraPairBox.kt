/*
 * Shows the signed-in user's boxes as a list in one step of camera onboarding and lets the user
 * pick the box to pair with the camera. Step state goes through a CameraCreatorViewModel that is
 * scoped to the activity: this fragment posts the title, next-button visibility and refresh flag,
 * and it writes the chosen box to pairedBox before calling handleNextClick. The list is loaded
 * from FeederApi on an IO coroutine and handed to the adapter on the main thread. An empty result
 * advances the step by itself, and each refresh event from the view model reloads the list.
 */
package se.tormerio.feeder.camera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.CameraMakerItemBinding
import se.tormerio.feeder.databinding.CameraOnboardingThirdStepBinding
import se.tormerio.feeder.model.DBox
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.utils.LiveDataEvent

class CameraPairBox: Fragment() {
    private var _binding: CameraOnboardingThirdStepBinding? = null
    /**
     * Resolved against the activity as owner and store, so every onboarding step shares this
     * instance and sees pairedBox and the progress events.
     */
    private val vm: CameraCreatorViewModel by sharedViewModel(owner = {
            ViewModelOwner.from(
                requireActivity(),
                requireActivity()
            )
    })

    private val api: FeederApi by inject()

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Lives as long as the fragment, not its view, so a recreated view reattaches the same adapter
     * and items.
     */
    val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(listOf())

    /**
     * List item wrapping one DBox, shown by its display name in the camera_maker_item layout.
     */
    class BoxListAdapter(val box: DBox): AbstractFlexibleItem<BoxListAdapter.ViewHolder>() {
        class ViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>) :
            FlexibleViewHolder(view, adapter)

        override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
        ) {
            /**
             * Binds the row's existing content view again on every bind; a null holder leaves the
             * row untouched.
             */
            val itemBinding = holder?.contentView?.let { CameraMakerItemBinding.bind(it) }
            itemBinding?.apply {
                cameraMakerName.text = box.displayName
            }
        }

        override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
        ): BoxListAdapter.ViewHolder = ViewHolder(view, adapter)

        // Items are equal when their boxes share an id, so two wrappers of the same box count as
        // one item.
        override fun equals(other: Any?) = other is BoxListAdapter && other.box.id == box.id

        override fun getLayoutRes(): Int = R.layout.camera_maker_item
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CameraOnboardingThirdStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows progress, loads the boxes off the main thread, then replaces the list or appends to
     * it; any exception shows a snackbar.
     */
    private fun fetchBoxes(isLoadMore: Boolean) {
        vm.showProgress.postValue(LiveDataEvent(true))

        view?.let { view ->
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val boxes = api.getMyBoxes()
                    // With no boxes the step is skipped, and the adapter is still updated with the
                    // empty list.
                    if (boxes.items.isEmpty()) {
                        vm.handleNextClick()
                    }
                    val boxList = boxes.items.map { BoxListAdapter(it) }
                    withContext(Dispatchers.Main) {
                        // false swaps the whole data set; true adds the new rows after the current
                        // last item.
                        if (!isLoadMore) {
                            adapter.updateDataSet(boxList)
                        } else {
                            adapter.addItems(adapter.itemCount, boxList)
                        }
                    }
                } catch (e: Exception) {
                    // Uses the view captured before the launch, since the snackbar needs a view to
                    // anchor to.
                    withContext(Dispatchers.Main) { Snackbar.make(view, R.string.box_map_unknown_error, Snackbar.LENGTH_LONG).show() }
                }
                // Reached after both success and a caught failure, so the progress indicator is
                // turned off either way.
                vm.showProgress.postValue(LiveDataEvent(false))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.isNextItemVisible.postValue(true)
        vm.setStepTitle.postValue(R.string.third_step_title)
        vm.refreshEnabled.postValue(true)

        // Returns true only when the clicked row is a box item, storing that box before moving to
        // the next step.
        adapter.addListener(FlexibleAdapter.OnItemClickListener { view, position ->
            (adapter.getItem(position) as? BoxListAdapter)?.let {
                vm.pairedBox = it.box
                vm.handleNextClick()
                true
            } ?: false
        })

        // Name list
        binding.apply {
            boxNameList.addItemDecoration(FlexibleItemDecoration(view.context)
                .withDefaultDivider(R.layout.camera_maker_item))
            boxNameList.layoutManager = LinearLayoutManager(view.context)
            boxNameList.adapter = adapter
        }

        // First load replaces the list; the observer below is bound to the view lifecycle, so it
        // stops when the view is destroyed.
        fetchBoxes(false)

        vm.refreshCalled.observe(viewLifecycleOwner) {
            fetchBoxes(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }
}
