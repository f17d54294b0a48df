/*
 * Shows the fifth onboarding step as a single-choice subscription list and passes the choice to
 * the shared CameraCreatorViewModel through selectedSubscription and isNextItemVisible. Observers
 * on SubscriptionSetupViewModel are registered before the first fetch starts, and a loaded list or
 * a failure hides the progress shown beforehand. A single free plan is stored and the flow
 * advanced without any click, and a shared refresh request reruns the same fetch.
 */
package se.tormerio.feeder.camera.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.CameraOnboardingFifthStepBinding
import se.tormerio.feeder.utils.LiveDataEvent

internal class SubscriptionSetupFragment : Fragment() {

    private var _binding: CameraOnboardingFifthStepBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val subscriptionVM by viewModel<SubscriptionSetupViewModel>()
    private val creatorVM by sharedViewModel<CameraCreatorViewModel>()
    private val adapter = FlexibleAdapter<SubscriptionItemAdapter>(listOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CameraOnboardingFifthStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to views that have been destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Next stays hidden until a subscription is selected by a click or chosen automatically.
        creatorVM.isNextItemVisible.postValue(false)
        creatorVM.setStepTitle.postValue(R.string.fifth_step_title)
        creatorVM.refreshEnabled.postValue(true)
        adapter.setMode(SelectableAdapter.Mode.SINGLE)
        adapter.addListener(object : FlexibleAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int): Boolean {
                // SINGLE mode keeps at most one row selected; clicking the selected row again
                // clears it, so the mapped list is empty, selectedSubscription becomes null and
                // Next is hidden.
                adapter.toggleSelection(position)
                creatorVM.selectedSubscription = adapter.selectedPositions.map { adapter.getItem(it) }
                        .firstOrNull()?.info
                creatorVM.isNextItemVisible.postValue(creatorVM.selectedSubscription != null)
                return true
            }
        })
        binding.subscriptionList.run {
            this.layoutManager = LinearLayoutManager(view.context)
            this.adapter = this@SubscriptionSetupFragment.adapter
            addItemDecoration(FlexibleItemDecoration(view.context).withDefaultDivider(R.layout.camera_subscription_item))
        }

        subscriptionVM.onSubscriptionsFetched.observe(viewLifecycleOwner) { items ->
            adapter.updateDataSet(items)
            creatorVM.showProgress.postValue(LiveDataEvent(false))
        }
        // contentIfNotHandled yields the message only once, so the replayed value on a re-attached
        // observer does not show the same Snackbar again.
        subscriptionVM.onFetchFailed.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage.contentIfNotHandled?.let { message ->
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
                creatorVM.showProgress.postValue(LiveDataEvent(false))
            }
        }
        subscriptionVM.onSingleSubscriptionItem.observe(viewLifecycleOwner) { item: LiveDataEvent<SubscriptionItemAdapter> ->
            item.contentIfNotHandled?.let {
                creatorVM.selectedSubscription = it.info
                creatorVM.isNextItemVisible.postValue(true)
                // handleNextClick runs after the plan is stored, so the next step already sees the
                // automatically chosen subscription.
                creatorVM.handleNextClick()
            }
        }
        creatorVM.refreshCalled.observe(viewLifecycleOwner) {
            subscriptionVM.fetchSubscriptions(creatorVM.cameraIccID, creatorVM.isGallery)
        }
        // Progress is posted before the fetch starts; the fetched and failed observers above hide
        // it again.
        creatorVM.showProgress.postValue(LiveDataEvent(true))
        subscriptionVM.fetchSubscriptions(creatorVM.cameraIccID, creatorVM.isGallery)
    }
}
