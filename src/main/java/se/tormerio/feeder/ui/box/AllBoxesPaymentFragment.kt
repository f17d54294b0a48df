/*
 * Lets the user pick boxes they own or manage and pay their subscription costs through the
 * Braintree Drop-in UI. On each resume the fragment posts ReloadBoxesEvent, and GetUserMeEvent
 * while no user is known, on the event bus. The bus answers with MyBoxesEvent, which fills a
 * PaymentsAdapter, and GotUserMeEvent, which stores the user. The pay menu item runs submit(),
 * which sums the selected costs and launches Drop-in. onDropInSuccess then sends the nonce, items
 * and sum to FeederApi on an IO coroutine and shows a result dialog on the UI thread. The
 * adapter's selection is the state shared between the menu actions, submit() and the payment call.
 */
package se.tormerio.feeder.ui.box

import android.content.Intent
import android.net.Uri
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInListener
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.squareup.otto.Subscribe

import java.util.stream.Collectors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import retrofit.RetrofitError

import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.FragmentAllBoxesPaymentsBinding
import se.tormerio.feeder.events.GetUserMeEvent
import se.tormerio.feeder.events.GotUserMeEvent
import se.tormerio.feeder.events.MyBoxesEvent
import se.tormerio.feeder.events.ReloadBoxesEvent
import se.tormerio.feeder.model.DBox
import se.tormerio.feeder.model.DSubscriptionInfo
import se.tormerio.feeder.model.Payment
import se.tormerio.feeder.model.PaymentItem
import se.tormerio.feeder.payment.PaymentLifecycle
import se.tormerio.feeder.rest.BraintreeClientTokenProvider
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.rest.NetworkConstants
import se.tormerio.feeder.ui.PaymentsAdapter
import se.tormerio.feeder.ui.base.BaseFragment
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.PrefUtils

/**
 * Doubles as the Drop-in listener, so Braintree reports the payment outcome back to this fragment.
 */
class AllBoxesPaymentFragment : BaseFragment(), DropInListener {

    private val paymentLifecycle: PaymentLifecycle by inject()

    private val feederApi: FeederApi by inject()

    private val logger: CrashlyticsLogger by inject()

    private val EuroApprox:Float = 0.104f

    /**
     * Built in onCreate by setupDropInClient(), so it exists before the pay item can be tapped; it
     * stays null until then and launchDropIn is skipped.
     */
    private var dropInClient: DropInClient? = null
    var adapter: PaymentsAdapter? = null
    private var pay: MenuItem? = null
    private var selectAll: MenuItem? = null
    private var deselectAll: MenuItem? = null
    private var _binding: FragmentAllBoxesPaymentsBinding? = null
    var user: DUser? = null


    override fun onDropInSuccess(dropInResult: DropInResult) {

        // Items and sum come from the adapter's selection at the moment Drop-in returns, not from
        // the list submit() saw.
        val itemsToPayFor = adapter?.selectedItems
        var sumSelection = itemsToPayFor?.let { getSumToPay(it) } ?: 0f

        lifecycleScope.launch(Dispatchers.IO) {
            try {

                val nonce = dropInResult.paymentMethodNonce?.string

                var paymentItems: ArrayList<PaymentItem>? = null
                // Each selected pair becomes PaymentItem(subscription id, box id): second is the
                // DSubscriptionInfo and first is the DBox.
                paymentItems = itemsToPayFor?.map {
                    PaymentItem(
                        it.second?.id,
                        it.first?.id
                    )
                } as ArrayList<PaymentItem>?

                var response = feederApi.sendPaymentWithResponse(Payment(nonce, paymentItems, sumSelection))

                // Only the two named status codes get their own dialogs; any other status falls to
                // the generic failure dialog.
                when (response.status) {
                    NetworkConstants.SUCCESS_STATUS_CODE -> {
                        // The coroutine runs on Dispatchers.IO, so dialog work is posted back to
                        // the main thread.
                        requireActivity().runOnUiThread {
                            showSubscriptionAlertDialog(
                                R.string.successful_payment_headline,
                                R.string.successful_payment_long_description
                            )
                        }
                    }

                    NetworkConstants.UNAVAILABLE_SERVICE_STATUS_CODE -> {
                        requireActivity().runOnUiThread {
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
            } catch (exception: RetrofitError) {
                handleRetrofitError(exception)
            } catch (exception: Exception) {
                handleGenericException(exception)
            }
        }
    }

    override fun onDropInFailure(error: Exception) {
        // The error is logged and a short toast is shown; no dialog or retry follows.
        logger.logE(error)
        Toast.makeText(requireContext(), R.string.an_error_occured, Toast.LENGTH_SHORT).show()
    }

    private fun handleGenericException(exception: Exception) {
        requireActivity().runOnUiThread {
            Toast.makeText(
                context,
                getString(R.string.an_error_occured),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun handleRetrofitError(exception: RetrofitError) {
        // A request that failed without any response has a null response and so gets the generic
        // failure dialog.
        if (exception.response?.status == NetworkConstants.UNAVAILABLE_SERVICE_STATUS_CODE) {
            requireActivity().runOnUiThread {
                showSubscriptionAlertDialog(
                    R.string.payment_failed,
                    R.string.failure_payment_unavailable_service_description
                )
            }
        } else {
            requireActivity().runOnUiThread {
                showSubscriptionAlertDialog(
                    R.string.failure_payment_headline,
                    R.string.failure_payment_long_description
                )
            }
        }
    }

    /**
     * Bus subscriber; it replaces the adapter on each event, so any previous selection is lost
     * when the boxes reload.
     */
    @Subscribe
    fun currentBoxes(event: MyBoxesEvent) {
        // Null until the first load: the repository produces its boxes on registration.
        val currentBoxes = event.boxes ?: return

        // Keeps only boxes the user owns or manages, the only ones offered for payment.
        val boxes = currentBoxes.stream()
            .filter { box -> isFilteredDevice(box) }
            .collect(Collectors.toList())

        adapter = PaymentsAdapter(boxes)
        binding.paymentsRecycler.adapter = adapter
    }

    private fun isFilteredDevice(box: DBox): Boolean {
        return box.accessRight.mine || box.accessRight.isManager()
    }

    @Subscribe
    fun onGotUserMe(event: GotUserMeEvent) {
        // Every received user is saved to preferences, but the field below keeps the first one.
        PrefUtils.setCurrentUser(context, event.user)

        // Assigns only while user is still null; later events do not replace it.
        user?: run { user = event.user }
    }




    override fun onResume() {
        super.onResume()
        // Boxes reload on every resume, and the user is requested only until one has arrived.
        bus.post(ReloadBoxesEvent())

        if (user == null) bus.post(GetUserMeEvent())
    }


    /**
     * Select-all and deselect-all swap visibility, so only the action that applies is shown.
     */
    private fun deSelectAll() {
        adapter?.deselectAll()
        selectAll?.isVisible = true
        deselectAll?.isVisible = false
    }

    private fun selectAll() {
        adapter?.selectAll()
        selectAll?.isVisible = false
        deselectAll?.isVisible = true

    }

    private fun submit() {
        val selectedItems = adapter?.selectedItems

        // With no adapter or an empty selection, tapping pay does nothing and shows no message.
        if (selectedItems != null && selectedItems.size > 0) {
            val sumSelection = getSumToPay(selectedItems)

            // A selection costing 0, or a tap before the user has arrived, shows an error instead
            // of opening the payment flow.
            val currentUser = user
            if (sumSelection > 0 && currentUser != null) {
                val dropInRequest: DropInRequest =
                    paymentLifecycle.getDropInRequest(currentUser, sumSelection)
                dropInClient?.launchDropIn(dropInRequest)
            } else {
                Toast.makeText(
                    activity,
                    R.string.an_error_occured,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    /**
     * Adds up each selected subscription's cost, for example 49.0 + 99.0 = 148.0. Each pair must
     * carry a non-null DSubscriptionInfo, or the !! throws.
     */
    private fun getSumToPay(selectedItems: List<Pair<DBox, DSubscriptionInfo>>): Float {
        var sum = 0f
        for (item in selectedItems) {
            sum += item.second!!.cost
        }
        return sum
    }

    private fun setupDropInClient() {
        // The token provider draws its client token through FeederApi. The listener is set on the
        // new client so its results reach onDropInSuccess and onDropInFailure.
        dropInClient = DropInClient(this, BraintreeClientTokenProvider(feederApi))
            .apply {
                setListener(this@AllBoxesPaymentFragment)
            }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val actionbar = (activity as AppCompatActivity?)?.supportActionBar

        actionbar?.apply {
            // Passing 0 clears the action bar icon before the payment title is set.
            setIcon(0)
            setTitle(R.string.action_payment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDropInClient()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        pay = menu.findItem(R.id.action_pay)
        // Pay and select-all are made visible. Deselect-all keeps its menu-resource visibility
        // until selectAll() turns it on.
        pay?.isVisible = true

        selectAll = menu.findItem(R.id.action_select_all)
        selectAll?.isVisible = true

        deselectAll = menu.findItem(R.id.action_deselect_all)

    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAllBoxesPaymentsBinding.inflate(inflater, container, false)
        // Without this the options menu, and so the pay action, would never be created for this
        // fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity)
        // A vertical list; the adapter is attached later, when the first MyBoxesEvent arrives.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)

        binding.paymentsRecycler.layoutManager = layoutManager

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not held. The binding getter throws
        // until onCreateView runs again.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item ids not listed here pass straight to the superclass.
        when (item.itemId) {
            R.id.action_pay -> submit()
            R.id.action_select_all -> selectAll()
            R.id.action_deselect_all -> deSelectAll()
        }

        return super.onOptionsItemSelected(item)
    }



    private fun createAlertDialogBuilder(
        @StringRes title: Int,
        @StringRes message: Int
    ): AlertDialog.Builder {
        // Needs an attached activity; the !! throws if the fragment is detached when the dialog is
        // built.
        return AlertDialog.Builder(activity!!)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, which -> dialog?.dismiss() }
    }

    private fun showSubscriptionAlertDialog(@StringRes title: Int, @StringRes message: Int) {
        val alertDialogBuilder = createAlertDialogBuilder(title, message)

        // The title alone decides the extra button. Both failure headlines get a read-more button,
        // while the success dialog has only OK.
        if (title == R.string.failure_payment_headline || title == R.string.payment_failed) {

            alertDialogBuilder.setNegativeButton(R.string.title_read_more) { _, _ ->
                openLinkInBrowser()
            }
        }

        alertDialogBuilder.show()
    }

    private fun openLinkInBrowser() {
        val url =
            "https://support.vendor.example/l/en/article/let0rupk34-what-does-the-alarm-payment-for-subscription-failed-mean"
        // ACTION_VIEW with an https URI lets the system pick a browser to open the support
        // article.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Valid only between onCreateView and onDestroyView; _binding is null outside that window.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Takes no arguments; the fragment gets everything it needs from injection and the bus.
         */
        fun newInstance(): AllBoxesPaymentFragment {
            return AllBoxesPaymentFragment()
        }
    }
}
