/*
 * Shows a camera's subscription details and lets the owner renew the current plan, switch to
 * another plan, or change or add the payment method through Braintree Drop-in. onResume asks the
 * view model to fetch the subscription, payment methods and user, and the LiveData observers set
 * up in onCreate draw the info rows, the plan list, the payment method and the result dialogs.
 * Selecting a plan re-runs onPrepareOptionsMenu, which shows the action item and titles it renew
 * or change. The title then decides which view model call onOptionsItemSelected makes. Payment
 * method picks return through onStringSelected, and Drop-in results return through onDropInSuccess
 * and onDropInFailure.
 */
package se.tormerio.feeder.camera.details.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInListener
import com.braintreepayments.api.DropInResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.snackbar.Snackbar

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import se.tormerio.feeder.R
import se.tormerio.feeder.camera.details.subscription.dialog.OnStringPickerListener
import se.tormerio.feeder.camera.details.subscription.dialog.SubscriptionPaymentMethodDialog
import se.tormerio.feeder.camera.onboarding.SubscriptionItemAdapter
import se.tormerio.feeder.databinding.ActivityCameraSubscritpionBinding
import se.tormerio.feeder.databinding.CameraSubscriptionInfoItemBinding
import se.tormerio.feeder.model.BoxListItem
import se.tormerio.feeder.model.PaymentMethod
import se.tormerio.feeder.rest.BraintreeClientTokenProvider
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.PrefUtils

class CameraSubscriptionActivity : AppCompatActivity(R.layout.activity_camera_subscritpion),
    OnStringPickerListener, DropInListener {
    companion object {
        const val SUBSCRIPTION_ID_KEY = "subscriptionIdKey"
        const val EXTRA_ACCESS_RIGHT = "extraAccessRight"
    }

    private lateinit var binding: ActivityCameraSubscritpionBinding
    private lateinit var dropInClient: DropInClient
    private val feederApi: FeederApi by inject()

    private val vm: CameraSubscriptionVM by viewModel()
    private val paymentMethodDialog: SubscriptionPaymentMethodDialog.Creator by inject()
    /**
     * Starts empty and is filled by the onSubscriptionItemsReady observer.
     */
    private val adapter = FlexibleAdapter<SubscriptionItemAdapter>(listOf())
    private val logger: CrashlyticsLogger by inject()

    /**
     * Set in onCreate from the launching intent before setupView and the observers read isOwner.
     */
    lateinit var accessRightInfo: BoxListItem.AccessRightInfo

    /**
     * Stays null until onPrepareOptionsMenu runs, so the earlier calls through ?. on it do
     * nothing.
     */
    private var changeMenuItem: MenuItem? = null

    /**
     * Builds the intent that carries both extras this activity reads: the subscription id in
     * onResume and the access right in onCreate.
     */
    class Launcher {
        fun launch(
            context: Context, carrierSubscriptionId: String,
            accessRightInfo: BoxListItem.AccessRightInfo
        ) {
            val intent = Intent(context, CameraSubscriptionActivity::class.java)
            intent.putExtra(SUBSCRIPTION_ID_KEY, carrierSubscriptionId)
            intent.putExtra(EXTRA_ACCESS_RIGHT, accessRightInfo)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraSubscritpionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.actionBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The intent must carry an AccessRightInfo under EXTRA_ACCESS_RIGHT, as Launcher puts it
        // there, or this cast throws.
        accessRightInfo = intent?.extras?.get(EXTRA_ACCESS_RIGHT) as BoxListItem.AccessRightInfo

        // Runs after accessRightInfo is read because setupView and setupObservers both branch on
        // isOwner.
        setupBrainTreeClient()
        setupView()
        setupSubscriptionItemAdapter()
        setupObservers()
    }

    private fun setupObservers() {
        vm.onError.observe(this) {
            // Any error ends a pending operation, so the spinner shown by the confirm dialog is
            // hidden here too.
            binding.progressBar.visibility = View.GONE
            it.contentIfNotHandled?.let { message ->
                Snackbar.make(binding.subContainer, message, Snackbar.LENGTH_LONG)
                    .show()
            }
        }

        vm.onSubscriptionInfoReady.observe(this) { data ->
            binding.progressBar.visibility = View.GONE
            // Fresh info hides the action item until the user selects a plan or picks a different
            // payment method again.
            changeMenuItem?.isVisible = false

            // Clears the old rows first so repeated fetches from onResume don't stack duplicate
            // rows.
            binding.subscriptionInfoContainer.removeAllViews()

            data?.forEach {
                val item = LayoutInflater.from(this).inflate(
                    R.layout.camera_subscription_info_item,
                    binding.subscriptionInfoContainer, false
                )
                item.tag = it.header

                CameraSubscriptionInfoItemBinding.bind(item).apply {
                    this.subscriptionInfoHeader.text = it.header
                    this.subscriptionInfoValue.text = it.value
                }

                binding.subscriptionInfoContainer.addView(item)
            }
        }

        vm.onSubscriptionItemsReady.observe(this) {
            adapter.updateDataSet(it)
        }

        // A true value hides the plans label and the payment section; non-owners never see the
        // payment section, whatever the value.
        vm.onisGallery.observe(this) {
            binding.availableSubscriptionsLabel.isVisible = !it

            if (accessRightInfo.isOwner)
                binding.paymentMethodContainer.isVisible = !it
            else
                binding.paymentMethodContainer.isVisible = false
        }

        vm.selectedPaymentMethod.observe(this) {
            if (it != null) {
                setPaymentMethodImageURL(it)
                binding.tvPaymentMethodValue.text = it.identifier
            }
        }

        // Null means there is no result to show; true and false each open a dialog with the
        // matching message.
        vm.isSubscriptionPaymentChanged.observe(this) {
            binding.progressBar.visibility = View.GONE
            if (it != null) {
                if (it)
                    showPaymentResultDialog(
                        R.string.change_camera_subscription_payment_dialog_title,
                        R.string.change_camera_subscription_payment_success_msg
                    )
                else if (!it)
                    showPaymentResultDialog(
                        R.string.change_camera_subscription_payment_dialog_title,
                        R.string.change_camera_subscription_payment_failure_msg
                    )
            }
        }

        vm.currentUser.observe(this) {
            PrefUtils.setCurrentUser(this, it)
        }

        // Follows the same null, true and false pattern as the payment change result, using the
        // payment headline strings.
        vm.isSubscriptionRenewed.observe(this) {
            binding.progressBar.visibility = View.GONE
            if (it != null) {
                if (it)
                    showPaymentResultDialog(
                        R.string.successful_payment_headline,
                        R.string.successful_payment_long_description
                    )
                else if (!it)
                    showPaymentResultDialog(
                        R.string.failure_payment_headline,
                        R.string.failure_payment_long_description
                    )
            }
        }

        // Switches the whole plan list on or off while a plan change is in progress.
        vm.isSubscriptionMigrationEnabled.observe(this) {
            binding.subscriptionsList.isEnabled = it
        }

        vm.isSubscriptionChanged.observe(this) {
            binding.progressBar.visibility = View.GONE
            if (it != null) {
                if (it)
                    showPaymentResultDialog(
                        R.string.box_subscription_migration_success,
                        R.string.box_subscription_migration_success_msg
                    )
                else if (!it)
                    showPaymentResultDialog(
                        R.string.failure_payment_headline,
                        R.string.failure_payment_long_description
                    )
            }
        }
    }

    private fun setupView() {
        binding.paymentMethodContainer.isVisible = accessRightInfo.isOwner
        binding.changeSubscriptionLayout.isVisible = accessRightInfo.isOwner
        setupClickListeners(accessRightInfo.isOwner)
    }

    private fun showStringPickerDialog(list: List<PaymentMethod>) {
        // Passes the current selection so the dialog can start from it; the chosen method comes
        // back through onStringSelected.
        val dialog = paymentMethodDialog.createFragment(list, vm.selectedPaymentMethod.value)
        dialog.show(supportFragmentManager, SubscriptionPaymentMethodDialog.TAG)
        dialog.setItemClickListener(this)
    }
    /**
     * The OK button calls resetIsSubscriptionPaymentChanged before dismissing, for every dialog
     * this helper shows, whichever result opened it.
     */
    private fun showPaymentResultDialog(title: Int, msg: Int) = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(msg)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            vm.resetIsSubscriptionPaymentChanged()
            dialog.dismiss() }.show()

    override fun onStringSelected(value: PaymentMethod) {
        // Compares against the shown text, so picking the method already on screen changes neither
        // the view nor the view model.
        if (binding.tvPaymentMethodValue.text != value.identifier) {
            setPaymentMethodImageURL(value)
            binding.tvPaymentMethodValue.text = value.identifier
            vm.setSelectedPaymentMethod(value)
        }
        // The action item shows only when the pick differs from the user's saved method. With
        // saved A, picking B shows it and picking A again hides it.
        changeMenuItem?.isVisible = vm.userPaymentMethod.value?.identifier != value.identifier
    }

    private fun setupSubscriptionItemAdapter() {
        // In single mode at most one plan is selected, which onPrepareOptionsMenu relies on when
        // it takes the first selected position.
        adapter.mode = SelectableAdapter.Mode.SINGLE
        adapter.addListener(
            FlexibleAdapter.OnItemClickListener { view, position ->
                if (vm.isSubscriptionMigrationEnabled.value == false) {
                    Snackbar
                        .make(
                            binding.subContainer,
                            R.string.camera_subscription_change_in_progress_message,
                            Snackbar.LENGTH_LONG
                        )
                        .show()

                    false
                } else {
                    adapter.toggleSelection(position)
                    // Re-runs onPrepareOptionsMenu so the action item's visibility and title
                    // follow the new selection.
                    invalidateOptionsMenu()
                    true
                }

            }
        )

        binding.subscriptionsList.layoutManager = LinearLayoutManager(this)
        binding.subscriptionsList.adapter = adapter
        binding.subscriptionsList.addItemDecoration(
            FlexibleItemDecoration(this).withDefaultDivider(
                R.layout.camera_subscription_item
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.camera_subscription_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        changeMenuItem = menu?.findItem(R.id.onSubscriptionMigration)?.also {
            // Visible only while a plan is selected; this overrides the visibility set in
            // onStringSelected whenever the menu is rebuilt.
            it.isVisible = adapter.selectedItemCount != 0
        }

        val selectedItem = if (adapter.selectedItemCount != 0) {
            val selectedId = adapter.selectedPositions.first()
            adapter.getItem(selectedId)
        } else null

        // Picking the current plan again means a renewal rather than a change
        val description = vm.currentSubscriptionDetails.value?.description
        // With no selection and no current description, both sides are null and the title becomes
        // renew, but the item is hidden then.
        if (description == selectedItem?.info?.description) {
            changeMenuItem?.title = getString(R.string.subscription_migration_renew_action_title)
        } else {
            changeMenuItem?.title = getString(R.string.subscription_migration_action_title)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.onSubscriptionMigration -> {
                // Handles two separate requests in one tap: the plan change or renewal for a
                // selected plan, then the payment method change below.
                if (adapter.selectedPositions.size > 0) {
                    val selectedInfo = adapter.selectedPositions.first()
                        .let { adapter.getItem(it) }
                        ?.info
                    if (selectedInfo != null) {
                        AlertDialog.Builder(this)
                            .setMessage(
                                if (changeMenuItem?.title ==
                                    getString(R.string.subscription_migration_renew_action_title))
                                    R.string.subscription_renewal_confirmation
                                else R.string.subscription_change_confirmation)
                            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                dialog.dismiss()
                                // Shown before the request; the result observers and the error
                                // observer hide it again.
                                binding.progressBar.visibility = View.VISIBLE

                                if (changeMenuItem?.title ==
                                    getString(R.string.subscription_migration_renew_action_title)) {
                                    vm.onBeginSubscriptionRenew(selectedInfo)
                                } else {
                                    vm.onBeginSubscriptionMigration(selectedInfo)
                                }
                            }
                            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                    }
                }

                // Runs without confirmation whenever the selected method differs from the saved
                // one. If both identifiers are null they compare equal and nothing is sent.
                val userPaymentMethodId = vm.userPaymentMethod.value?.identifier
                if (userPaymentMethodId != vm.selectedPaymentMethod.value?.identifier) {
                    // Needs both the selected method's token and loaded subscription info; if
                    // either is missing, no change is requested.
                    vm.selectedPaymentMethod.value?.token?.let { token ->
                        vm.subscriptionInfo?.let {
                            vm.changeSubscriptionPaymentMethod(it.id, token)
                        }
                    }
                }
                true
            }

            android.R.id.home -> {
                finish()
                true
            }

            else -> false
        }
    }

    /**
     * Fetches on every resume, so the data is reloaded after returning from Drop-in or any other
     * screen.
     */
    override fun onResume() {
        super.onResume()

        // A missing id falls back to an empty string rather than skipping the fetch.
        val subscriptionId = intent?.extras?.getString(SUBSCRIPTION_ID_KEY) ?: ""
        vm.fetchSubscriptionData(subscriptionId)
        vm.fetchPaymentMethods()
        vm.getUserData()
    }

    private fun setupBrainTreeClient() {
        // Built in onCreate with a token provider that uses the app's API, and this activity
        // receives the Drop-in results through the listener.
        dropInClient = DropInClient(this, BraintreeClientTokenProvider(feederApi))
        dropInClient.setListener(this)
    }


    /**
     * Only owners get a click handler. A tap before payment methods load does nothing, and an
     * empty list starts Drop-in to add one.
     */
    private fun setupClickListeners(isAdmin: Boolean) {
        if (isAdmin) {
            binding.paymentMethodContainer.setOnClickListener {
                vm.paymentMethods.value?.let { list ->
                    if (list.isNotEmpty()) showStringPickerDialog(list)
                    else addPaymentMethod()
                }
            }
        }
    }

    private fun setPaymentMethodImageURL(p: PaymentMethod) {
        // Caches the card image on disk, so later calls for the same URL can load it without the
        // network.
        Glide.with(this)
            .load(p.imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivPaymentMethodURL)

        binding.tvPaymentMethodValue.text = p.identifier
    }

    private fun addPaymentMethod() {
        // Runs on the IO dispatcher, so the error toast must go through runOnUiThread; a null
        // current user means nothing happens.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            vm.currentUser.value?.let {
                vm.getDropInRequest(it)?.let { dropInRequest ->
                    dropInClient.launchDropIn(dropInRequest)
                } ?: run {
                    runOnUiThread {
                        Toast.makeText(
                            this@CameraSubscriptionActivity,
                            getString(R.string.an_error_occured),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    override fun onDropInSuccess(dropInResult: DropInResult) {
        // Hands the Drop-in result to the view model, which sends the payment nonce.
        vm.sentPaymentNonce(dropInResult)
    }

    override fun onDropInFailure(error: Exception) {
        // Records the failure with the crash logger before telling the user with a short toast.
        logger.logE(error)
        Toast.makeText(
            this,
            R.string.an_error_occured,
            Toast.LENGTH_SHORT
        ).show()
    }
}
