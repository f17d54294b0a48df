/*
 * Shows the second onboarding step, a list of camera makers loaded from the feeder API, where
 * tapping a maker stores it in the shared view model and moves to the next step. A list is loaded
 * when the view is created and again each time the view model's refresh event fires. Each load
 * runs in a background coroutine, builds a FlexibleAdapter of MakerListAdapter items and then
 * attaches it to the RecyclerView on the main thread. Progress is switched on and off through the
 * shared view model around every load, and a failed load shows a snackbar instead.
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
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.CameraMakerItemBinding
import se.tormerio.feeder.databinding.CameraOnboardingSecondStepBinding
import se.tormerio.feeder.model.CameraMaker
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.utils.LiveDataEvent

class CameraMakersListFragment : Fragment() {

    private var _binding: CameraOnboardingSecondStepBinding? = null
    private val feederApi by inject<FeederApi>()
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why the fetch coroutine
     * reads _binding directly, since it can finish after the view is gone.
     */
    internal val binding get() = _binding!!
    internal val vm by sharedViewModel<CameraCreatorViewModel>()

    /**
     * Each call builds a new adapter, so a refresh replaces the previous list instead of updating
     * it.
     */
    private fun fetchItems(view: View) {
       GlobalScope.launch(Dispatchers.Default) {
            vm.showProgress.postValue(LiveDataEvent(true))
            val adapter = try {
                val items: MutableList<MakerListAdapter> =
                    feederApi.getCameraMakers().map { MakerListAdapter(it) }.toMutableList()
                FlexibleAdapter(items)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { Snackbar.make(view, R.string.unexpected_error_try_again, Snackbar.LENGTH_LONG).show() }
                vm.showProgress.postValue(LiveDataEvent(false))
                return@launch
            }
            // Returning true marks the click as handled; an item of any other type is left
            // unhandled.
            adapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                when (val item = adapter.getItem(position)) {
                    is MakerListAdapter -> {
                        vm.cameraMaker = item.cameraMaker
                        vm.handleNextClick()
                        true
                    }
                    else -> false
                }
            })
            // Views may only be touched on the main thread
            withContext(Dispatchers.Main) {
                // If the view was destroyed while the request was running, the loaded adapter is
                // dropped.
                val binding = _binding ?: return@withContext
                // Without this check, every refresh would add one more divider to the same list.
                if (binding.makersList.itemDecorationCount == 0) {
                    binding.makersList.addItemDecoration(
                        FlexibleItemDecoration(view.context).withDefaultDivider(R.layout.camera_maker_item)
                    )
                }
                binding.makersList.layoutManager = LinearLayoutManager(view.context)
                binding.makersList.adapter = adapter
            }
            vm.showProgress.postValue(LiveDataEvent(false))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CameraOnboardingSecondStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Next is visible only when a maker was already chosen, for example when the user comes
        // back to this step.
        vm.isNextItemVisible.postValue(vm.cameraMaker != null)
        vm.refreshEnabled.postValue(true)
        vm.setStepTitle.postValue(R.string.second_step_title)
        fetchItems(view)
        // Bound to viewLifecycleOwner, so the observer is removed with the view and each refresh
        // event starts exactly one new fetch.
        vm.refreshCalled.observe(viewLifecycleOwner) {
            fetchItems(view)
        }
    }

    class MakerListAdapter(val cameraMaker: CameraMaker) :
        AbstractFlexibleItem<MakerListAdapter.ViewHolder>() {

        /**
         * Two items count as equal when their maker fields match, whatever their display names
         * are.
         */
        override fun equals(other: Any?): Boolean {
            return other is MakerListAdapter
                && other.cameraMaker.maker == cameraMaker.maker
        }

        override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>?
        ) {
            // A null holder or content view leaves the row unbound.
            val contentView = holder?.contentView ?: return
            CameraMakerItemBinding.bind(contentView).apply {
                cameraMakerName.text = cameraMaker.displayName
            }
        }

        override fun getLayoutRes(): Int {
            return R.layout.camera_maker_item
        }

        override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
        ): ViewHolder {
            return ViewHolder(view, adapter)
        }

        class ViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>) :
            FlexibleViewHolder(view, adapter)
    }
}
