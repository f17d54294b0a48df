/*
 * Shows a box's subscription tiers in a single-selection list and lets the box owner pause or
 * resume the subscription, migrate to another tier, or renew it through a Braintree drop-in
 * payment. SubscriptionVM supplies the box details, tier list, progress and messages as LiveData,
 * which onViewCreated observes; the options menu reads the selected row to choose between renewal
 * and migration. Renewal needs the current user, which arrives over the Otto bus while the
 * fragment is resumed. The drop-in result comes back through the DropInListener callbacks, which
 * send the payment on an IO coroutine and show the outcome in a dialog; dismissing that dialog
 * reloads the tier list.
 */
package se.tormerio.feeder.ui.box.details.subscription

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInListener
import com.braintreepayments.api.DropInResult
import com.google.android.material.snackbar.Snackbar
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter

import java.net.HttpURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

import retrofit.RetrofitError

import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.BoxSubscriptionViewBinding
import se.tormerio.feeder.events.GetUserMeEvent
import se.tormerio.feeder.events.GotUserMeEvent
import se.tormerio.feeder.model.DBox
import se.tormerio.feeder.model.Payment
import se.tormerio.feeder.model.PaymentItem
import se.tormerio.feeder.payment.PaymentLifecycle
import se.tormerio.feeder.rest.BraintreeClientTokenProvider
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.tier.SubscriptionTierLockedDialog
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.PrefUtils
import se.tormerio.feeder.utils.wrapInLiveDataEvent

class SubscriptionFragment: Fragment(R.layout.box_subscription_view),  DropInListener {

    internal val vm by viewModel<SubscriptionVM>()
    /**
     * Starts empty and is filled by updateDataSet each time the view model publishes a tier list;
     * in SINGLE mode it holds at most one selected row.
     */
    private val adapter = FlexibleAdapter<SubscriptionItemAdapter>(emptyList())
    private val paymentLifecycle by inject<PaymentLifecycle>()
    internal val lockedDialogCreator by inject<SubscriptionTierLockedDialog.Creator>()
    private val logger: CrashlyticsLogger by inject<CrashlyticsLogger>()
    /**
     * Set only by Creator. An instance made any other way keeps this empty, and onViewCreated then
     * posts an error message and skips loading.
     */
    internal var boxID: String = ""
    /**
     * Called with the loaded box each time owner details arrive, so the caller can refresh its own
     * copy of the box.
     */
    internal var boxReloadRequired: ((DBox) -> Unit)? = null
    /**
     * Set only by Creator and read only by the options menu; the pause/resume control checks the
     * access right carried by the loaded box instead.
     */
    private var accessRightInfo: DBox.AccessRight? = null

    private var _binding: BoxSubscriptionViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! on a null backing field.
     */
    private val binding: BoxSubscriptionViewBinding
        get() = _binding!!

    /**
     * Resolved from Koin when the instance is built; the setter is exposed so tests can swap in
     * their own bus.
     */
    var bus: Bus = KoinJavaComponent.get(Bus::class.java)
        @VisibleForTesting
        set

    private lateinit var dropInClient: DropInClient

    private val feederApi by inject<FeederApi>()
    /**
     * Filled by onGotUserMe and required to start a renewal payment; while it is null, the renewal
     * confirmation launches nothing.
     */
    var user: DUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The drop-in client is built in onCreate because it takes the fragment itself and
        // registers this fragment as its result listener.
        setupDropInClient()
    }

    private fun setupDropInClient() {
        dropInClient = DropInClient(this, BraintreeClientTokenProvider(feederApi))
        dropInClient.setListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BoxSubscriptionViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        subscriptionsSwipeToRefresh.setColorSchemeResources(R.color.accent)
        subscriptionsSwipeToRefresh.setOnRefreshListener {
            vm.fetchSubscriptionModels(boxID)
        }

        // Toggling the tapped row and invalidating the menu makes onCreateOptionsMenu run again,
        // so the action's title and visibility follow the current selection.
        adapter.setMode(SelectableAdapter.Mode.SINGLE)
        adapter.addListener(
            object : FlexibleAdapter.OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    position: Int
                ): Boolean {
                    adapter.toggleSelection(position)
                    activity?.invalidateOptionsMenu()
                    return true
                }
            }
        )

        subscriptionList.setLayoutManager(LinearLayoutManager(view.context))
        subscriptionList.setAdapter(adapter)

        // Every emission rebuilds the pause/resume control from scratch: its label reflects the
        // paused state, and the feature flag decides between a working control and a locked one.
        vm.boxDetails.observe(viewLifecycleOwner) {
            val dboxDetails = it as DBox
            val isOwner = dboxDetails.accessRight.isOwner()
            if (isOwner) {
                pauseOrResumeTier.setText(if (dboxDetails.isSubscriptionPaused) R.string.resume_sub else R.string.pause_sub)
                // When the feature is enabled, the lock icon is cleared and a tap toggles pause
                // through the view model; otherwise the text is grey, a lock icon sits on the left
                // and a tap opens the tier-locked dialog for this box.
                val isPauseResumeEnabled = dboxDetails.features.isFeatureEnabled(dboxDetails.features.pauseResume)
                if(isPauseResumeEnabled) {
                    pauseOrResumeTier.setCompoundDrawables(null,null,null, null)
                    pauseOrResumeTier.setOnClickListener {
                        vm.pauseOrResume(dboxDetails)
                    }
                    pauseOrResumeTier.setTextColor(Color.WHITE)
                } else {
                    pauseOrResumeTier.setTextColor(Color.GRAY)
                    pauseOrResumeTier.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(view.context, R.drawable.lock_box_24dp),
                        null,
                        null,
                        null)
                    pauseOrResumeTier.setOnClickListener {
                        lockedDialogCreator.createFragment(boxID, false)
                            .show(childFragmentManager, "LockedDialog")
                    }
                }
                boxReloadRequired?.invoke(dboxDetails)
            } else {
                // Non-owners never see the control.
                pauseOrResumeTier.isGone = true
            }
        }
        vm.showMessage.observe(viewLifecycleOwner) { event ->
            val message = event.getContentIfNotHandled()
            message?.let { msg -> Snackbar.make(container, msg, Snackbar.LENGTH_LONG).show() }
        }
        vm.showProgress.observe(viewLifecycleOwner) { event: LiveDataEvent<Boolean>? ->
            val showProgress = event?.getContentIfNotHandled()
            showProgress?.let {
                binding.subscriptionsSwipeToRefresh.setRefreshing(it)
                // The pause/resume control is blocked while a request is in flight, so it cannot
                // be tapped twice.
                binding.pauseOrResumeTier.isClickable = !it

            }
            // With no unhandled content (e.g. the handled event delivered again to a re-created
            // view), the control follows the last progress value.
            showProgress ?: run { binding.pauseOrResumeTier.isClickable = event?.peekContent() != true }
        }
        vm.onSubscriptionPathsReady.observe(viewLifecycleOwner) { paths ->// update the adapter whenever a new list arrives
            adapter.updateDataSet(paths)
        }
        // Any emission reloads the tiers for boxID; the emitted value itself is ignored.
        vm.refreshList.observe(viewLifecycleOwner){
            vm.fetchSubscriptionModels(boxID)
        }
        vm.run {
            if (boxID.isEmpty()) {
                showMessage.postValue(resources.getString(R.string.unexpected_error_try_again).wrapInLiveDataEvent())
                // Leaving early also skips registering the migration observer below, so nothing
                // else in this method runs without a box ID.
                return@with
            }
            else{
                fetchSubscriptionModels(boxID)
            }
        }
        // Each emission shows the migration success dialog, and dismissing it reloads the list
        // through showSubscriptionAlertDialog.
        vm.isSubscriptionMigrated.observe(viewLifecycleOwner){
            showSubscriptionAlertDialog(R.string.box_subscription_migration_success,
                R.string.box_subscription_migration_success_msg)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.box_subscription_menu, menu)

        // With nothing selected the model is null, and isRenewal falls back to false, which gives
        // the migrate title.
        val model: SubscriptionModel? = adapter.selectedPositions.firstOrNull()?.let {
            adapter.getItem(it)?.model
        }

        val isRenewal = model?.isRenewal ?: false
        val subscriptionActionTextRes = if (isRenewal) {
            R.string.box_subscription_renew
        } else {
            R.string.box_subscription_migrate
        }

        menu.findItem(R.id.subscriptionAction)?.title = getString(subscriptionActionTextRes)
        // Shown only to owners and only when adapter.selectedItemCount is non-zero. A null accessRightInfo hides
        // it.
        menu.findItem(R.id.subscriptionAction)?.isVisible =
            accessRightInfo?.isOwner() == true && adapter.selectedItemCount != 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.subscriptionAction -> {
                // Returning false before the box details have loaded leaves the click unconsumed.
                val dBox = vm.boxDetails.value ?: return false

                // Relies on adapter.selectedPositions being non-empty; first() throws otherwise, unlike
                // firstOrNull() in onCreateOptionsMenu.
                val model: SubscriptionModel? = adapter.selectedPositions.first().let {
                    adapter.getItem(it)?.model
                }

                // A null model still returns true, so the click counts as handled without showing
                // any dialog.
                return model?.let {
                    val alertDialogBuilder = if (it.isRenewal) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.subscription_renewal_confirmation))
                            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                dialog.dismiss()

                                // Progress is switched on before the drop-in opens and is switched
                                // back off at once if no user has been loaded yet; after launch,
                                // onDropInFailure also clears it.
                                vm.showProgress.postValue(LiveDataEvent(true))
                                user?.let {
                                    val dropInRequest = paymentLifecycle.getDropInRequest(it, model.cost)
                                    dropInClient.launchDropIn(dropInRequest)
                                } ?: vm.showProgress.postValue(LiveDataEvent(false))
                            }
                            .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    } else {

                        // Migration is treated as possible unless the view model has explicitly
                        // set false, so a null value, meaning not yet known, lets the dialog show.
                        if (vm.isMigrationPossible.value != false){
                            AlertDialog.Builder(requireContext())
                                .setMessage(
                                    getString(
                                        R.string.box_subscription_migrate_alert_message,
                                        it.name
                                    )
                                )
                                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                    dialog.dismiss()
                                    vm.migrateTier(dBox, it )
                                }
                                .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                }
                        } else {
                            Snackbar.make(binding.container, R.string.box_subscription_migration_not_possible, Snackbar.LENGTH_LONG).show()
                            // Returns here so the code below never builds a dialog for this case.
                            return true
                        }
                    }

                    alertDialogBuilder.create().show()
                    true
                } ?: true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Subscribe
    fun onGotUserMe(event: GotUserMeEvent){
        // The stored current user is updated on every event, but the field keeps the first user it
        // received.
        PrefUtils.setCurrentUser(context, event.user)
        if(user == null ) user = event.user
    }

    private fun createAlertDialogBuilder(headline: Int, message: Int): AlertDialog.Builder {
        return AlertDialog.Builder(requireContext())
            .setTitle(headline)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
    }

    /**
     * Called from the payment coroutine, so the dialog is posted to the UI thread. A 503 status
     * selects the service-unavailable text; any other status, including null when there is no
     * response, selects the generic payment failure text.
     */
    private fun handleRetrofitError(retrofitError: RetrofitError) {
        val activity = requireActivity()

        val status: Int? = retrofitError.response?.status

        if (status == HttpURLConnection.HTTP_UNAVAILABLE) {
            activity.runOnUiThread {
                showSubscriptionAlertDialog(
                    R.string.payment_failed,
                    R.string.failure_payment_unavailable_service_description
                )
            }
        } else {
            activity.runOnUiThread {
                showSubscriptionAlertDialog(
                    R.string.failure_payment_headline,
                    R.string.failure_payment_long_description
                )
            }
        }
    }

    /**
     * The exception is not inspected; the user only sees a generic long toast.
     */
    private fun handleGenericException(exception: Exception) {
        requireActivity().runOnUiThread {
            Toast.makeText(context, getString(R.string.an_error_occured), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Uses the first selected row as the tier that was paid for, so a selection must still exist
     * when the drop-in returns.
     */
    override fun onDropInSuccess(dropInResult: DropInResult) {
        val dBox = vm.boxDetails.value

        val model: SubscriptionModel? = adapter.selectedPositions.first().let {
            adapter.getItem(it)?.model
        }

        model?.let {
            // Finds the box's subscription entry whose id matches the selected model. If none
            // matches, the payment item goes out with a null subscription id.
            val currentSubscriptionInfo = dBox?.subscription?.getSubScriptionInfos()?.find { subscriptionInfo ->
                subscriptionInfo.getId() == model.id
            }
            // The basket always holds exactly one pair, the box and the matched entry, which
            // becomes one PaymentItem of (subscription id, box id) sent with the model's cost.
            val basket = listOf(Pair(dBox, currentSubscriptionInfo))
            // The network call runs on Dispatchers.IO, which is why every dialog below is posted
            // back with runOnUiThread.
            lifecycleScope.launch(context = Dispatchers.IO) {
                try {
                    val responseStatus = feederApi.sendPaymentWithResponse(
                        Payment(
                            dropInResult.paymentMethodNonce?.string,
                            basket.map { pair ->
                                PaymentItem(pair.second?.getId(), pair.first?.getId())
                            },
                            model.cost
                        )
                    ).getStatus()

                    // 200 shows the success dialog, 503 shows the service-unavailable dialog, and
                    // any other status shows the generic failure dialog.
                    when ( responseStatus ) {
                        HttpURLConnection.HTTP_OK -> {
                            requireActivity().runOnUiThread {
                                showSubscriptionAlertDialog(
                                    R.string.successful_payment_headline,
                                    R.string.successful_payment_long_description
                                )
                            }
                        }
                        HttpURLConnection.HTTP_UNAVAILABLE -> {
                            requireActivity().runOnUiThread{
                                showSubscriptionAlertDialog(
                                    R.string.payment_failed,
                                    R.string.failure_payment_unavailable_service_description
                                )
                            }
                        }
                        else -> {
                            requireActivity().runOnUiThread {
                                showSubscriptionAlertDialog(
                                    R.string.failure_payment_headline,
                                    R.string.failure_payment_long_description
                                )
                            }
                        }
                    }
                }  catch (retrofitError: RetrofitError){
                    handleRetrofitError(retrofitError)
                } catch (exception: Exception) {
                        handleGenericException(exception)
                }

            }

        }

    }

    override fun onDropInFailure(error: Exception) {
        // Ends progress, logs the failure, then shows a short toast.
        vm.showProgress.postValue(LiveDataEvent(false))
        // The error is recorded through the injected logger before the user sees anything.
        logger.logE(error)
        requireContext().run {
            Toast.makeText(this@run, R.string.an_error_occured, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering only while resumed means GotUserMeEvent is delivered only between onResume
        // and onPause.
        bus.register(this)
        // A request is posted only while no user is held, and onGotUserMe fills the field from the
        // reply.
        if(user == null ) bus.post(GetUserMeEvent())
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    /**
     * Dismissing any of these dialogs reloads the tier list using the subscription's target id
     * rather than boxID; nothing reloads if the box details or target id are null.
     */
    private fun showSubscriptionAlertDialog(@StringRes title: Int, @StringRes message: Int) = createAlertDialogBuilder(title, message).apply {
        setOnDismissListener { _: DialogInterface ->
            val dBox = vm.boxDetails.value
            dBox?.subscription?.getTargetId()?.let {
                vm.fetchSubscriptionModels(it)
            }
        }
        // Only the two payment-failure titles get a read-more button; the success and migration
        // dialogs show OK alone.
        if (title == R.string.failure_payment_headline || title == R.string.payment_failed) {
            setNegativeButton(R.string.title_read_more) { _, _ -> openLinkInBrowser() }
        }
    }.show()

    /**
     * Opens the payment-failure help article in whatever app handles an ACTION_VIEW link, usually
     * a browser.
     */
    private fun openLinkInBrowser() {
        val intent = Intent(Intent.ACTION_VIEW, "https://support.vendor.example/article/payment-for-subscription-failed".toUri())
        startActivity(intent)
    }

    /**
     * The values are assigned to fields after construction and are not placed in the fragment's
     * arguments bundle.
     */
    class Creator {
        fun createFragment(
            boxID: String,
            boxReloadRequired: (DBox) -> Unit,
            accessRightInfo: DBox.AccessRight
        ): SubscriptionFragment {
            val fragment = SubscriptionFragment()
            fragment.boxID = boxID
            fragment.boxReloadRequired = boxReloadRequired
            fragment.accessRightInfo = accessRightInfo
            return fragment
        }
    }
}
