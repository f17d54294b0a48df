/*
 * Screen that lists the signed-in user's payment methods and lets them add or remove one. onCreate
 * inflates the binding and then sets up the toolbar, list adapter, observers and Braintree
 * DropInClient, in that order. onResume asks the view model for the list and, while the user is
 * unknown, posts GetUserMeEvent on the bus; onGotUserMe stores the reply. The add action needs
 * that user to get a Drop-in request, and a successful Drop-in result goes to the view model. The
 * view model's LiveData then drives the list, the add-result dialog and error toasts.
 */
package se.tormerio.feeder.ui.paymentMethods

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInListener
import com.braintreepayments.api.DropInResult
import com.squareup.otto.Subscribe

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityPaymentMethodsBinding
import se.tormerio.feeder.events.GetUserMeEvent
import se.tormerio.feeder.events.GotUserMeEvent
import se.tormerio.feeder.rest.BraintreeClientTokenProvider
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.base.BaseActionBarActivity
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.PrefUtils

/**
 * Acts as the remove-click listener for every row and as the listener for Drop-in results.
 */
class PaymentMethodsActivity : BaseActionBarActivity(), OnPaymentActionClickListener, DropInListener {
    private lateinit var binding: ActivityPaymentMethodsBinding

    private val vm by viewModel<PaymentMethodsVM>()

    /**
     * Assigned only in setupDropInClient, which onCreate calls; using it before that throws.
     */
    private lateinit var dropInClient: DropInClient

    /**
     * One adapter for the screen's whole life; the paymentMethods observer replaces its items.
     */
    private val paymentAdapter = FlexibleAdapter<PaymentMethodItemAdapter>(emptyList())

    //Dependency Injection
    private val feederApi by inject<FeederApi>()
    private val logger by inject<CrashlyticsLogger>()

    //Profile
    var user: DUser? = null

    override fun requireSignedin(): Boolean {
        return true
    }

    /**
     * Actions
     */

    private fun addPaymentMethod() {

        // The block runs off the main thread, so the error Toast is posted back with
        // runOnUiThread. If user is still null, the action does nothing and shows nothing.
        lifecycleScope.launch(Dispatchers.IO) {

            user?.let {localUser ->
                val mContext = this@PaymentMethodsActivity

                // A null request from the view model leads to the generic error toast instead of
                // the Drop-in.
                vm.getDropInRequest(localUser)?.let { dropInRequest ->

                    dropInClient.launchDropIn(dropInRequest)
                } ?: run {

                    mContext.runOnUiThread {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.an_error_occured), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Setup
     */

    private fun setupAdapter() {

        // SINGLE mode lets at most one row be selected at a time.
        paymentAdapter.setMode(SelectableAdapter.Mode.SINGLE)
        binding.rvPaymentMethods.layoutManager = LinearLayoutManager(this)
        binding.rvPaymentMethods.adapter = paymentAdapter

        val dividerDecor = FlexibleItemDecoration(this)
            .withDefaultDivider(R.layout.payment_method_item)

        binding.rvPaymentMethods.addItemDecoration(dividerDecor)
    }

    private fun setupDropInClient() {

        // The token provider gets its client token through feederApi. Setting this activity as
        // listener sends results to onDropInSuccess and onDropInFailure.
        dropInClient = DropInClient(
            this,
            BraintreeClientTokenProvider(feederApi)
        )

        dropInClient.setListener(this)
    }

    private fun setupNavigationBar() {

        val toolbar = binding.paymentMethodsBar.actionBar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(toolbar)

    }

    private fun setupObservers() {
        // Each emission rebuilds every row with this activity as listener. The progress bar is
        // hidden here, so it also goes away once the list returns after a delete.
        vm.paymentMethods.observe(this) { paymentMethods ->

            val list = ArrayList<PaymentMethodItemAdapter>(paymentMethods.size)

            paymentMethods.forEach {method ->
                list += PaymentMethodItemAdapter(method, this)
            }

            paymentAdapter.updateDataSet(list)

            if (binding.progressBar.visibility == View.VISIBLE) {
                binding.progressBar.visibility = View.GONE
            }
        }

        // The same title is used for both outcomes; true picks the success message and false the
        // failure message.
        vm.isPaymentAdded.observe(this) {
            showAddPaymentResultDialog(
                R.string.payment_added_dialog_title,
                if(it) R.string.payment_added_dialog_success_msg else R.string.payment_added_dialog_failure_msg)
        }

        // The progress bar is hidden for every error event, but the toast appears only when
        // contentIfNotHandled returns a message.
        vm.onError.observe(this) { event ->
            binding.progressBar.visibility = View.GONE
            event.contentIfNotHandled?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        }
    }

    private fun setupView() {

        setupNavigationBar()

    }

    /**
     * Dialogs
     */

    private fun showAddPaymentResultDialog(title: Int, message: Int): AlertDialog {

        return AlertDialog.Builder(this)
            .setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok) {dialog, _ ->
                dialog.dismiss()
            }
            .show()

    }

    /**
     * Only the Delete button starts deletion. It shows the progress bar, which the paymentMethods
     * or onError observer hides again.
     */
    private fun showDeleteConfirmationDialog(paymentToken: String): AlertDialog {

        return AlertDialog.Builder(this)
            .setTitle(R.string.delete_payment_dialog_title)
            .setMessage(R.string.delete_payment_dialog_msg)
            .setPositiveButton(R.string.delete) { dialog, _ ->
                dialog.dismiss()
                binding.progressBar.visibility = View.VISIBLE
                vm.deletePaymentMethod(paymentToken)
            }
            .setNegativeButton(android.R.string.cancel) {dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Builtin
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be inflated before the setup calls, because each of them uses it.
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        setupAdapter()
        setupObservers()
        setupDropInClient()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_action, menu)
        return true
    }

    /**
     * DropInListener
     */

    override fun onDropInFailure(error: Exception) {

        // Logs the failure and shows a short generic error; nothing is sent to the view model.
        logger.logE(error)
        Toast.makeText(this, R.string.an_error_occured, Toast.LENGTH_SHORT).show()
    }

    override fun onDropInSuccess(dropInResult: DropInResult) {

        // The outcome comes back through the isPaymentAdded observer.
        vm.sentPaymentNonce(dropInResult)
    }


    /**
     * EventBus
     */

    @Subscribe
    fun onGotUserMe(event: GotUserMeEvent) {

        // Prefs are updated on every event, but the user field is set only the first time.
        PrefUtils.setCurrentUser(this, event.user)

        if (user == null) {
            user = event.user
        }
    }

    /**
     * Menu and adapter listeners
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar action button starts the add-payment flow.
            R.id.btnAction -> {
                addPaymentMethod()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        val menuItem = menu.findItem(R.id.btnAction)
        // The title is reset each time the menu is prepared.
        menuItem.setTitle(R.string.action_add)

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRemoveClick(paymentToken: String) {

        // Deletion waits for the user to confirm in the dialog.
        showDeleteConfirmationDialog(paymentToken)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the list is fetched again each time the screen comes back to
        // the front.
        vm.fetchPaymentMethods()

        if (user == null) {
            // Asked only while the user is unknown; the answer arrives in onGotUserMe.
            bus.post(GetUserMeEvent())
        }
    }
}
