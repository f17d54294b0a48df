/*
 * Shows one camera's details and routes to its gallery, alarms, settings and subscription screens.
 * onResume asks the view model for the camera named in the intent, and each CameraDetails that
 * onNewCameraDetails delivers redraws the status rows, preview image, status tint and action
 * tiles. Access rights decide which tiles are dimmed: guests lose alarms, settings and
 * subscription, and users lose subscription. Settings are fetched through the view model, and each
 * onSettingsReady event opens the regular or NG settings screen through an activity result
 * contract. Intent extras can request a jump to the gallery or to settings, taken at most once per
 * activity instance.
 */
package se.tormerio.feeder.camera.details

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.camera.details.subscription.CameraSubscriptionActivity
import se.tormerio.feeder.databinding.ActivityCameraDetailsBinding
import se.tormerio.feeder.model.CameraDetails
import se.tormerio.feeder.model.getDeviceStatusColor
import se.tormerio.feeder.model.getLatestImageDate
import se.tormerio.feeder.model.getLatestStatusUpdateDate
import se.tormerio.feeder.provider.BoxContract
import se.tormerio.feeder.ui.gallery.GalleryActivity
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.PrefUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Because fetchCameraDetails runs on every onResume, the details observer can fire many times, so
 * every setup step resets both its visible and its hidden state.
 */
class CameraDetailsActivity : AppCompatActivity() {

    companion object {
        private const val CAMERA_ID_INTENT_KEY = "cameraID"
        /**
         * Only the presence of this extra is checked in the details observer, so the boolean
         * stored with it is never read.
         */
        private const val GO_TO_SETTINGS_KEY = "goToSettingsKey"

        /**
         * Both Launcher entry points build on this intent, so the camera ID extra is always set
         * when they are used.
         */
        fun newIntent(context: Context, cameraID: String): Intent {
            return Intent(context, CameraDetailsActivity::class.java).apply {
                putExtra(CAMERA_ID_INTENT_KEY, cameraID)
            }
        }
    }

    /**
     * Injected elsewhere to open this screen; launchAndGoToSettings adds the extra that makes the
     * first delivered details trigger a settings fetch.
     */
    class Launcher {
        fun launch(context: Context, cameraID: String) {
            context.startActivity(newIntent(context, cameraID))
        }

        fun launchAndGoToSettings(context: Context, cameraID: String) {
            context.startActivity(newIntent(context, cameraID).apply {
                putExtra(GO_TO_SETTINGS_KEY, true)
            })
        }
    }

    /**
     * Battery levels arrive as plain Ints and are matched against these ordinals: 0 is OK, 1 is
     * WARNING, and any other value counts as critical.
     */
    enum class BatteryLevel {
        OK, WARNING, CRITICAL
    }

    /**
     * For example, a batteryLevel of 1 equals WARNING.ordinal and gives battery_low_18dp, while 2
     * or 7 both fall to the critical icon.
     */
    private fun batteryIcon(batteryLevel: Int) = when (batteryLevel) {
        BatteryLevel.OK.ordinal -> R.drawable.battery_full_18dp
        BatteryLevel.WARNING.ordinal -> R.drawable.battery_low_18dp
        else -> R.drawable.battery_critical_18dp
    }

    private fun batteryText(batteryLevel: Int) = when (batteryLevel) {
        BatteryLevel.OK.ordinal -> R.string.battery_level_ok
        BatteryLevel.WARNING.ordinal -> R.string.battery_level_warning
        else -> R.string.battery_level_critical
    }

    /**
     * Signal levels are also matched by ordinal, from 0 for GREAT up to 4 for CRITICAL.
     */
    enum class SignalLevel {
        GREAT, GOOD, OK, WARNING, CRITICAL
    }

    /**
     * A level of 3 gives ic_signal_3. Null and any value outside 0 to 3 fall to ic_signal_4, the
     * same icon as CRITICAL.
     */
    private fun signalIcon(signalLevel: Int?) = when (signalLevel) {
        SignalLevel.GREAT.ordinal -> R.drawable.ic_signal_0
        SignalLevel.GOOD.ordinal -> R.drawable.ic_signal_1
        SignalLevel.OK.ordinal -> R.drawable.ic_signal_2
        SignalLevel.WARNING.ordinal -> R.drawable.ic_signal_3
        else -> R.drawable.ic_signal_4
    }

    /**
     * Uses the same ordinal mapping as signalIcon, so the icon and the text always agree for a
     * given level.
     */
    private fun signalText(signalLevel: Int) = when (signalLevel) {
        SignalLevel.GREAT.ordinal -> R.string.signal_great
        SignalLevel.GOOD.ordinal -> R.string.signal_good
        SignalLevel.OK.ordinal -> R.string.signal_ok
        SignalLevel.WARNING.ordinal -> R.string.signal_low
        else -> R.string.signal_critical
    }

    private val vm: CameraDetailsActivityVM by viewModel()
    private val galleryLauncher: GalleryActivity.Launcher by inject()
    private val alarmsLauncher: CameraAlarmsActivity.Launcher by inject()
    private val subscriptionInfoLauncher: CameraSubscriptionActivity.Launcher by inject()
    private val logger: CrashlyticsLogger by inject()
    /**
     * Both flags stop repeated details deliveries from opening the gallery or settings again.
     * Being plain fields, they reset when the activity is recreated.
     */
    private var intentHandled = false
    private var wentToSettings = false

    /**
     * Assigned in onCreate before setupObservers runs, so every observer callback can use it.
     */
    private lateinit var binding: ActivityCameraDetailsBinding

    /**
     * Guests get a dimmed, unclickable tile with the count hidden. Other roles get a click handler
     * that builds the alarm list on demand.
     */
    private fun setupCameraAlarms(cameraDetails: CameraDetails) {
        if (cameraDetails.accessRight.isGuest) {
            binding.alarmDimLayout.visibility = View.VISIBLE
            binding.alarmNoAccess.visibility = View.VISIBLE
            binding.alarmCount.visibility = View.GONE
            binding.alarms.isClickable = false
            return
        }
        binding.alarmDimLayout.visibility = View.GONE
        binding.alarmNoAccess.visibility = View.GONE
        binding.alarmCount.visibility = View.VISIBLE
        binding.alarms.isClickable = true
        // The content provider is queried on each click, so the descriptions reflect whatever was
        // stored locally at that moment.
        binding.alarms.setOnClickListener {
            val locale = Locale.getDefault()
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", locale)

            // Read every locally stored alarm description from the content provider
            val allAlarms = App.getInstance().contentResolver.query(
                BoxContract.Alarms.CONTENT_URI,
                null, null, null, null)?.use { cursor ->
                    generateSequence { if (cursor.moveToNext()) cursor else null }
                        .map { BoxContract.Alarms.buildAlarm(it) }
                        .toList()
            }

            // Each camera alarm is joined with its local description by id. Its date is in
            // seconds: 1,700 becomes 1,700,000 ms before it is formatted as "yyyy-MM-dd HH:mm".
            alarmsLauncher.launch(
                context = this,
                alarms = ArrayList(cameraDetails.alarms.map { alarm ->
                    val alarmDescription = allAlarms?.firstOrNull { a -> a.id == alarm.id }

                    // This is also reached for every alarm when the query returned null, so a
                    // failed query flags an alarm sync as well.
                    if (alarmDescription == null) {
                        // We couldn't find a local description for this alarm. Reschedule a synchronization of alarms.
                        PrefUtils.setAlarmSyncNeeded(App.getInstance(), true)
                    }

                    CameraAlarmsActivity.AlarmModel(
                        alarm.id,
                        format.format(Date(TimeUnit.SECONDS.toMillis(alarm.date))),
                        alarm.clearable,
                        alarmDescription
                    )
                }),
                cameraID = cameraDetails.id,
                accessRight = cameraDetails.accessRight
            )
        }
    }

    /**
     * The gallery is keyed by the camera's shortCode, not its id.
     */
    private fun setupCameraGallery(cameraDetails: CameraDetails) {
        binding.photoGallery.setOnClickListener {
            galleryLauncher.launch(this, cameraDetails.shortCode)
        }
    }

    /**
     * Called on every details delivery, so the tiles follow the latest access right.
     */
    private fun setupCameraOptions(cameraDetails: CameraDetails) {
        setupCameraGallery(cameraDetails)
        setupCameraSettings(cameraDetails)
        setupCameraSubscription(cameraDetails)
        setupCameraAlarms(cameraDetails)
    }

    /**
     * A click only starts the fetch. The settings screen opens later, when onSettingsReady emits
     * in setupObservers.
     */
    private fun setupCameraSettings(cameraDetails: CameraDetails) {
        if (cameraDetails.accessRight.isGuest) {
            binding.settingsDimLayout.visibility = View.VISIBLE
            binding.settingsNoAccess.visibility = View.VISIBLE
            binding.settings.isClickable = false
            return
        }

        binding.settingsDimLayout.visibility = View.GONE
        binding.settingsNoAccess.visibility = View.GONE
        binding.settings.isClickable = true
        binding.settings.setOnClickListener {
            binding.vm?.fetchCameraSettings()
        }
    }

    /**
     * Only roles that are neither guest nor user get a working tile. A click does nothing when the
     * subscription or its id is null.
     */
    private fun setupCameraSubscription(cameraDetails: CameraDetails) {
        if (cameraDetails.accessRight.isGuest
            || cameraDetails.accessRight.isUser
            ) {
            binding.subscriptionDimLayout.visibility = View.VISIBLE
            binding.subscriptionNoAccess.visibility = View.VISIBLE
            binding.subscription.isClickable = false
            return
        }

        binding.subscriptionDimLayout.visibility = View.GONE
        binding.subscriptionNoAccess.visibility = View.GONE
        binding.subscription.isClickable = true
        binding.subscription.setOnClickListener {
            cameraDetails.subscription?.id?.let {
                subscriptionInfoLauncher.launch(
                    this,
                    it,
                    cameraDetails.accessRight
                )
            }
        }
    }

    /**
     * Wires the three view-model streams. It must run after binding is assigned.
     */
    private fun setupObservers() {
        vm.onNewCameraDetails.observe(this, { cameraDetails ->
            val hasSubscriptionType =
                cameraDetails.subscription?.subscriptionDetails?.tier.isNullOrBlank().not()

            // NG cameras reuse the last-image and image-count views for battery and signal and
            // show the overview panel with image and status dates. Other cameras show the image
            // date and count and hide the panel.
            if (binding.vm?.isNGCamera?.value == true) {
                binding.lastImageDateIcon.setImageResource(batteryIcon(cameraDetails.status.batteryLevel))
                binding.lastImageDateText.setText(batteryText(cameraDetails.status.batteryLevel))
                binding.imagesCountIcon.setImageResource(signalIcon(cameraDetails.status.signalLevel))
                binding.imagesCountText.setText(signalText(cameraDetails.status.signalLevel))
                binding.cameraDetailsOverview.root.visibility = View.VISIBLE
                binding.cameraDetailsOverview.rightPane.nextSyncTime.text =
                    cameraDetails.getLatestImageDate()
                binding.cameraDetailsOverview.leftPane.nextSyncTime.text =
                    cameraDetails.getLatestStatusUpdateDate()
            } else {
                binding.lastImageDateText.text = cameraDetails.getLatestImageDate()
                binding.imagesCountText.text = cameraDetails.imageCount
                binding.cameraDetailsOverview.root.visibility = View.GONE
            }

            // The subscription name row is shown only when the tier is non-null and not blank.
            binding.subscriptionNameText.visibility =
                if (hasSubscriptionType) View.VISIBLE else View.GONE
            binding.subscriptionNameIcon.visibility =
                if (hasSubscriptionType) View.VISIBLE else View.GONE

            // Tags later crash logs with the camera currently shown.
            logger.setDeviceID(cameraDetails.id)

            // contentIfNotHandled consumes each settings event once, so one fetch opens one
            // settings screen. The NG flag picks which settings activity and contract handle it.
            // The observer of the previous details goes first, so only these details are used.
            binding.vm?.onSettingsReady?.removeObservers(this)
            binding.vm?.onSettingsReady?.observe(this) { event ->
                event.contentIfNotHandled?.let { sections ->
                    if (binding.vm?.isNGCamera?.value == true) {
                        startNGCamera(event, cameraDetails, sections)
                    } else {
                        startCamera(event, cameraDetails, sections)
                    }
                }
            }

            // Runs after the settings observer is attached, so a settings tap from the fresh
            // handlers has an observer waiting.
            setupCameraOptions(cameraDetails)

            // Hands the details to the layout's data-binding expressions.
            binding.cameraDetails = cameraDetails

            // With a latest image, the preview opens the gallery on tap and Glide loads the URL
            // with the logo as placeholder. Without one, the logo is shown directly.
            cameraDetails.latestImage?.let {
                binding.imagePreview.setOnClickListener { _ ->
                    galleryLauncher.launch(this, cameraDetails.shortCode)
                }
                Glide
                    .with(this)
                    .load(it.url)
                    .placeholder(ContextCompat.getDrawable(this, R.drawable.ic_logo))
                    .into(binding.imagePreview)
            } ?: run {
                binding.imagePreview.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_logo
                    )
                )
            }
            // One tint, built from the status color string, is shared by both status icons.
            // SRC_ATOP colors only their opaque pixels, so the icon shapes are kept.
            val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor(cameraDetails.deviceStatus.getDeviceStatusColor()),
                BlendModeCompat.SRC_ATOP
            )
            binding.deviceStatus.colorFilter = colorFilter
            binding.deviceStatusInInfo.colorFilter = colorFilter

            // A NEW_IMAGE notification extra opens the gallery the first time details arrive.
            // intentHandled keeps later refreshes from reopening it.
            intent?.extras?.let { extras ->
                if (!intentHandled && extras.getString("notificationType") == "NEW_IMAGE") {
                    intentHandled = true
                    galleryLauncher.launch(
                        this,
                        cameraDetails.shortCode
                    )
                }
            }

            // wentToSettings is set right after the fetch, so the settings screen is requested
            // once even though details keep arriving on each resume.
            intent?.extras?.let { extras ->
                if (extras.containsKey(GO_TO_SETTINGS_KEY) && !wentToSettings) {
                    binding.vm?.fetchCameraSettings()
                    wentToSettings = true
                }
            }
        })

        // Each error event is shown once as a long Snackbar. Events already handled are skipped on
        // redelivery.
        vm.onError.observe(this, { event ->
            event?.contentIfNotHandled?.let { message ->
                Snackbar.make(binding.contentContainer, message, Snackbar.LENGTH_LONG).show()
            }
        })

        // The data plan icon and text are shown only while hasDataLimit is true.
        vm.hasDataLimit.observe(this, {
            binding.dataPlanIcon.visibility = if (!it) View.GONE else View.VISIBLE
            binding.dataPlanText.visibility = if (!it) View.GONE else View.VISIBLE
        })
    }

    /**
     * Registers a result callback under the key "cameraSettings" and launches the regular settings
     * contract right away. A true result closes this screen.
     */
    private fun startCamera(
        event: LiveDataEvent<ArrayList<CameraSettingsActivity.SettingsSection>>,
        cameraDetails: CameraDetails,
        sections: ArrayList<CameraSettingsActivity.SettingsSection>
    ) {
        activityResultRegistry.register(
            "cameraSettings",
            CameraSettingsActivity.CameraSettingsResultContract()
        ) { deleteCamera ->
            if (deleteCamera) {
                finish()
            }
        }.launch(
            CameraSettingsActivity.CameraSettingsResultContract.CameraLaunchModel(
                cameraDetails.id,
                sections,
                vm.isGallery
            )
        )
    }

    /**
     * Same flow as startCamera through the NG contract, which also receives whether the device
     * subtype id is "camera".
     */
    private fun startNGCamera(
        event: LiveDataEvent<ArrayList<CameraSettingsActivity.SettingsSection>>,
        cameraDetails: CameraDetails,
        sections: ArrayList<CameraSettingsActivity.SettingsSection>
    ) {
        activityResultRegistry.register(
            "cameraSettings",
            NGCameraSettingsActivity.CameraSettingsResultContract()
        ) { deleteCamera ->
            if (deleteCamera) {
                finish()
            }
        }.launch(
            NGCameraSettingsActivity.CameraSettingsResultContract.CameraLaunchModel(
                cameraDetails.id,
                sections,
                vm.isGallery,
                cameraDetails.deviceSubType.id == "camera"
            )
        )
    }

    /**
     * The lifecycle owner and vm are set on the binding before the content view is shown, so
     * LiveData-backed layout expressions update from the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraDetailsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.vm = vm
        setContentView(binding.root)
        binding.cameraDetailsToolbar.setNavigationOnClickListener { finish() }
        setupObservers()
    }

    /**
     * Details are fetched on every resume, so they refresh after returning from the gallery,
     * alarms or settings screens.
     */
    override fun onResume() {
        super.onResume()

        val cameraId = intent.extras?.getString(CAMERA_ID_INTENT_KEY) ?: ""
        vm.fetchCameraDetails(cameraId)
    }
}
