/*
 * Runs a step-by-step camera creation wizard. CameraCreatorViewModel drives the fragments, title,
 * next-button state, progress and errors through LiveData observers, and the activity turns menu,
 * back and pull-to-refresh gestures into view model calls. A pending payment event from the view
 * model starts a Braintree Drop-In. The Drop-In also needs the current user, who arrives over the
 * Otto bus, so whichever of the two comes last triggers the launch. A returned nonce is sent to
 * FeederApi off the main thread, then a dialog reports the result and opens the created camera's
 * details.
 */
package se.tormerio.feeder.camera.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInListener
import com.braintreepayments.api.DropInResult
import com.google.android.material.snackbar.Snackbar
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.get

import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.R
import se.tormerio.feeder.camera.details.CameraDetailsActivity
import se.tormerio.feeder.databinding.ActivityCameraOnboardingBinding
import se.tormerio.feeder.events.GetUserMeEvent
import se.tormerio.feeder.events.GotUserMeEvent
import se.tormerio.feeder.model.ActivateSubscriptionPaymentRequest
import se.tormerio.feeder.payment.PaymentLifecycle
import se.tormerio.feeder.rest.BraintreeClientTokenProvider
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.PrefUtils

class CameraCreatorActivity : AppCompatActivity(), CameraCreatorView, DropInListener {
  companion object {

    /**
     * If true camera creator will create a gallery camera.
     */
    const val KEY_GALLERY = "is_gallery"

    /**
     * Intent extra with an optional box id, copied into vm.pairedBoxId; if the extra is missing,
     * the view model gets null.
     */
    const val KEY_PAIRED_BOX_ID = "paired_box_id"
  }

  private val vm by viewModel<CameraCreatorViewModel>()

  private val cameraDetailsLauncher: CameraDetailsActivity.Launcher by inject()
  /**
   * Resolved from Koin when the activity is constructed, unlike the lazy inject delegates, and
   * registered only between onResume and onPause.
   */
  var bus: Bus = get(Bus::class.java)
  private val feederApi: FeederApi by inject()
  private val paymentLifecycle: PaymentLifecycle by inject()
  private val logger: CrashlyticsLogger by inject()

  private lateinit var binding: ActivityCameraOnboardingBinding
  private lateinit var dropInClient: DropInClient

  /**
   * Stays null until the first GotUserMeEvent; while it is null, each onResume asks for the user
   * again and no payment can launch.
   */
  var user: DUser? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityCameraOnboardingBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // isGallery is only assigned when extras exist; otherwise the view model keeps its own
    // default.
    intent?.extras?.let {
      val isGallery = it.getBoolean(KEY_GALLERY, false)
      vm.isGallery = isGallery
    }

    vm.pairedBoxId = intent?.extras?.getString(KEY_PAIRED_BOX_ID)

    binding.stepSwipeRefresh.setColorSchemeResources(R.color.accent)
    // The refresh gesture only sends a one-shot event to the view model; the spinner is turned off
    // again through showProgress.
    binding.stepSwipeRefresh.setOnRefreshListener { vm.refreshCalled.value = LiveDataEvent(true) }
    setSupportActionBar(binding.stepToolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // Must run before setupObservers, because the payment observer can call launchPendingPayment,
    // which uses dropInClient.
    setupDropInClient()
    setupObservers()
  }

  /**
   * Needs both a user and an unhandled payment event, and either onGotUserMe or the payment
   * observer may call it. If the event comes first while user is null, it returns before consuming
   * the event, so the later onGotUserMe call consumes it and launches once.
   */
  private fun launchPendingPayment() {
    val currentUser = user ?: return
    val cameraDetails = vm.initializeBraintreePayment.value?.getContentIfNotHandled() ?: return
    // The amount is null when the created camera has no subscription cost details.
    val request = paymentLifecycle.getDropInRequest(currentUser, cameraDetails.subscription?.subscriptionDetails?.costIncVat?.toFloat())
    dropInClient.launchDropIn(request)
  }

  private fun setupDropInClient() {
    dropInClient = DropInClient(this, BraintreeClientTokenProvider(feederApi))
    dropInClient.setListener(this)
  }

  private fun setupObservers() {
    vm.currentFragment.observe(this) { replaceFragment(it) }
    vm.isNextItemVisible.observe(this) { invalidateOptionsMenu() }
    vm.nextButtonLabel.observe(this) { invalidateOptionsMenu() }
    vm.initializeBraintreePayment.observe(this) {
      // Progress shows at once, even if the launch waits for the user.
      vm.showProgress.value = LiveDataEvent(true)
      launchPendingPayment()
    }

    vm.onGalleryCreated.observe(this) {
      cameraDetailsLauncher.launchAndGoToSettings(this, it.id)
      // The wizard closes so that back from the details screen does not return to it.
      finish()
    }
    vm.setStepTitle.observe(this) { setTitle(it) }
    vm.showProgress.observe(this) {
      it.getContentIfNotHandled()?.let { show ->
        binding.stepSwipeRefresh.isRefreshing = show
      }
    }
    vm.refreshEnabled.observe(this) { binding.stepSwipeRefresh.isEnabled = it }
    vm.showError.observe(this) { liveDataEvent ->
      liveDataEvent.getContentIfNotHandled()?.let { error ->
        Snackbar.make(binding.stepContainer, error, Snackbar.LENGTH_LONG).show()
      }
    }
  }

  override fun replaceFragment(fragment: Fragment) {
    supportFragmentManager
        .beginTransaction()
        .replace(R.id.stepContainer, fragment)
        .commit()
  }

  override fun onBackPressed() {
    // When this returns false, the view model has handled the back press as a step change, so the
    // activity stays open.
    val shouldHandleGoBack = vm.moveBackStep()
    if (shouldHandleGoBack) {
      super.onBackPressed()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.camera_wizard_menu, menu)
    menu?.findItem(R.id.nextStep)?.let { item ->
      item.isVisible = vm.isNextItemVisible.value == true
      // Falls back to the default label before nextButtonLabel has a value.
      item.title = resources.getString(vm.nextButtonLabel.value ?: R.string.next_camera_step_label)
    }
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.nextStep -> {
        vm.handleNextClick()
        true
      }
      // The Up arrow closes the whole wizard instead of stepping back.
      android.R.id.home -> {
        finish()
        true
      }
      else -> false
    }
  }

  override fun onPause() {
    super.onPause()
    bus.unregister(this)
  }

  override fun onResume() {
    super.onResume()
    bus.register(this)
    if (user == null) {
      bus.post(GetUserMeEvent())
    }
  }

  @Subscribe
  fun onGotUserMe(event: GotUserMeEvent) {
    // Saved on every event, but the field below is set only the first time.
    PrefUtils.setCurrentUser(this, event.user)
    if (user == null) {
      user = event.user
      launchPendingPayment()
    }
  }

  override fun onDropInFailure(error: Exception) {
    logger.logE(error)

    Toast.makeText(this, R.string.an_error_occured, Toast.LENGTH_SHORT).show()
  }

  override fun onDropInSuccess(dropInResult: DropInResult) {
    val paymentMethodNonce = dropInResult.paymentMethodNonce?.string
    // With a missing or empty nonce, no API call is made and the failure dialog is shown.
    if (paymentMethodNonce.isNullOrEmpty()) {
      showCameraAlertDialog(R.string.failure_payment_headline, R.string.failure_payment_long_description)
      return
    }
    // The network call runs on a background dispatcher, so dialogs are posted back with
    // runOnUiThread. peekContent reads the payment event, which launchPendingPayment already
    // consumed.
    lifecycleScope.launch(Dispatchers.Default) {
      try {
        // The subscription id comes from the created camera that started the payment.
        feederApi.activatePayment(vm.initializeBraintreePayment.value?.peekContent()?.subscription?.id ?:"", ActivateSubscriptionPaymentRequest(paymentMethodNonce))
        runOnUiThread {
          showCameraAlertDialog(R.string.subscription_payment_successful_title, R.string.subscription_payment_successful_message)
        }
      } catch (e: Exception) {
        runOnUiThread {
          showCameraAlertDialog(R.string.failure_payment_headline, R.string.failure_payment_long_description)
        }
        // The error is logged after the failure dialog is scheduled.
        logger.logE(e)
      }
    }
  }

  class Launcher {
    fun launch(context: Context, isGallery: Boolean = false, pairedBoxId: String? = null) {
      val intent = Intent(context, CameraCreatorActivity::class.java).apply {
        putExtra(KEY_GALLERY, isGallery)
        // A null pairedBoxId is still stored, and getString then reads it back as null.
        putExtra(KEY_PAIRED_BOX_ID, pairedBoxId)
      }
      context.startActivity(intent)
    }
  }

  /**
   * Both ways of leaving the dialog finish the activity: cancelling only closes it, while OK first
   * opens the created camera's settings. The id is empty if no payment event exists.
   */
  private fun showCameraAlertDialog(@StringRes title: Int, @StringRes message: Int) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setTitle(title)
        .setOnCancelListener {
          finish()
        }
        .setPositiveButton(android.R.string.ok
        ) { dialogInterface, _ ->
          dialogInterface.dismiss()
          // The created camera that started the payment.
          val id = vm.initializeBraintreePayment.value?.peekContent()?.id.orEmpty()
          cameraDetailsLauncher.launchAndGoToSettings(this, id)
          finish()
        }
        .create()
        .show()
  }
}
