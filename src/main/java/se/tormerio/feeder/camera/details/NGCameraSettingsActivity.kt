/*
 * Shows and edits the settings of one camera: name, location, paired box, private mode, push
 * notification level and option items, plus removal. createSettingsView fetches the camera and the
 * user's boxes on the IO dispatcher, then on the main thread sets up private mode and the
 * notification level and calls handleUI. handleUI rebuilds the sections passed in the launch
 * intent and calls loadCameraSettings for each one. Configuration changes are sent whole with
 * updateConfiguration, while name, location and box changes go through updateCamera with an
 * UpdateCameraRequest. Several successful writes call createSettingsView again, so the screen is
 * rebuilt from the server after the change. CameraSettingsResultContract packs the launch extras
 * and reports whether the camera was removed.
 */
package se.tormerio.feeder.camera.details

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import se.tormerio.feeder.R
import se.tormerio.feeder.camera.details.CameraSettingsActivity.SettingsSection
import se.tormerio.feeder.camera.details.subscription.SettingsEditDialog
import se.tormerio.feeder.camera.onboarding.PickCameraLocationDialog
import se.tormerio.feeder.databinding.ActivityCameraSettingsBinding
import se.tormerio.feeder.databinding.CameraSettingsItemBinding
import se.tormerio.feeder.databinding.NewCameraSettingsSectionBinding
import se.tormerio.feeder.model.CameraDetails
import se.tormerio.feeder.model.DBox
import se.tormerio.feeder.model.NGCameraConfiguration
import se.tormerio.feeder.model.OptionsResponse
import se.tormerio.feeder.model.UpdateCameraRequest
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.common.notificationLevelDialog.OnPushNotificationLevelDialogListener
import se.tormerio.feeder.ui.common.notificationLevelDialog.PushNotificationLevelDialog
import se.tormerio.feeder.utils.CrashlyticsLogger
import java.util.concurrent.TimeUnit

/**
 * Also receives the level chosen in PushNotificationLevelDialog through
 * onNotificationLevelSelected, which it implements as the dialog's listener.
 */
class NGCameraSettingsActivity : AppCompatActivity(), OnPushNotificationLevelDialogListener {

    /**
     * Assigned in onCreate before createSettingsView starts any coroutine, so every later callback
     * can use it.
     */
    internal lateinit var binding: ActivityCameraSettingsBinding

    /**
     * Injected lazily through Koin, so the instance is resolved on first use, which happens inside
     * the IO coroutines.
     */
    internal val feederApi: FeederApi by inject()
    private val settingsEditDialog: SettingsEditDialog.Creator by inject()
    internal val logger: CrashlyticsLogger by inject()

    /**
     * Holds the removal confirmation or the paired-box dialog, whichever was shown last, so
     * onPause can dismiss it. The option and time pickers are not stored here.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Option key to value map. It starts empty. The option and time pickers put the changed value
     * here, and updateCamera(cameraID) serialises the whole map. The mode checks below read it.
     */
    internal var currentConfiguration: MutableMap<String, Any?>? = mutableMapOf()

    /**
     * The camera ID arrives as an intent extra under SETTINGS_CAMERA_ID. A missing extra passes
     * null straight on to createSettingsView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCameraSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.actionBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.camera_settings_title)
        val cameraID = intent?.extras?.getString(SETTINGS_CAMERA_ID)
        createSettingsView(cameraID)
    }

    /**
     * Treats the toolbar's up arrow like back and finishes without setting a result. parseResult
     * then returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Network calls run on IO. Only the view setup is switched to the main thread, because
     * handleUI inflates views and is a suspend function that itself hops back to IO for
     * loadCameraSettings.
     */
    internal fun createSettingsView(cameraID: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val cameraDetails = feederApi.getCameraById(cameraID)
                val pairedBoxID = cameraDetails.boxId
                // A null items list throws here and lands in the catch below, which logs it and
                // shows a snackbar.
                val myBoxes = feederApi.getMyBoxes().items!!
                // Matches the camera's boxId against the user's boxes. If none matches, pairedBox
                // is null and handleUI shows the "no paired box" text.
                val pairedBox = myBoxes.firstOrNull { it.id == pairedBoxID }

                withContext(Dispatchers.Main) {
                    setupCameraPrivateMode(cameraDetails)
                    setupNotificationLevel(cameraDetails)
                    handleUI(pairedBox, myBoxes, cameraID, cameraDetails)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving the activity stops the coroutine
                // quietly instead of logging it and showing a snackbar.
                if (e is CancellationException) throw e
                logger.logE(e)
                // The catch runs on the IO dispatcher, so the snackbar is posted to the UI thread.
                // The exception message is shown when there is one, otherwise the generic retry
                // text.
                runOnUiThread {
                    Snackbar.make(
                        binding.cameraSettingsContainer, e.message
                            ?: resources.getString(R.string.unexpected_error_try_again), Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Only owners see the private switch. For everyone else the whole row is hidden, so no click
     * listener is attached.
     */
    internal fun setupCameraPrivateMode(cameraDetails: CameraDetails) {
        if (cameraDetails.accessRight.isOwner) {
            binding.privateMode.visibility = View.VISIBLE
            // The checked state is set before the listener is attached, and the listener reacts to
            // clicks only, so setting it here sends no update.
            binding.privateSwitch.isChecked = cameraDetails.private
            binding.privateSwitch.setOnClickListener { onPrivateSwitchClick() }

        } else {
            binding.privateMode.visibility = View.GONE
        }
    }

    /**
     * The label is always filled in. Codes other than the three known level names show as an empty
     * string.
     */
    internal fun setupNotificationLevel(cameraDetails: CameraDetails) {
        binding.tvNotificationLevel.text = getNotificationLevelLocalization(cameraDetails.configuration?.pushNotificationLevel)
        // Owners and managers can open the level dialog. For other users the row shows the level
        // but stays inert.
        if (cameraDetails.accessRight.isOwner || cameraDetails.accessRight.isManager) {
            binding.pushNotificationsLevel.setOnClickListener { showNotificationLevelDialog(cameraDetails.id) }
        }
    }

    /**
     * The switch has already toggled when the click listener fires, so isPrivate is the new wanted
     * value. Both failure paths restore the opposite value.
     */
    private fun onPrivateSwitchClick() {
        val isPrivate = binding.privateSwitch.isChecked
        binding.cameraSettingsProgress.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The configuration is fetched fresh instead of reading currentConfiguration, so
                // the other keys sent along reflect the server's latest values.
                val cameraID = intent?.extras?.getString(SETTINGS_CAMERA_ID)
                val cameraDetails = feederApi.getCameraById(cameraID)
                val json = JsonObject()
                // Send the whole current configuration along with the changed value
                cameraDetails.configuration?.asMap()?.entries?.forEach { entry ->
                    if (entry.key == ACTIVITY_TIMES_KEY) {
                        // An activityTimes list sends only its first entry, as a one-element
                        // array. For example, two entries with start times 3600 and 7200 send only
                        // the one with 3600.
                        val activityTimes = (entry.value as? List<*>)?.filterIsInstance<NGCameraConfiguration.ActivityTimes>()
                        if (!activityTimes.isNullOrEmpty()) {
                            json.add(entry.key, JsonArray(1).apply {
                                add(JsonObject().apply {
                                    addProperty("endTime", activityTimes.first().endTime)
                                    addProperty("startTime", activityTimes.first().startTime)
                                })
                            })
                        }
                    }
                    // Only Int, Boolean, String and single ActivityTimes values are copied. Values
                    // of any other type, and nulls, are left out of the JSON.
                    when (val value = entry.value) {
                        is Int -> json.addProperty(entry.key, value)
                        is Boolean -> json.addProperty(entry.key, value)
                        is String -> json.addProperty(entry.key, value)
                        is NGCameraConfiguration.ActivityTimes -> json.add(entry.key, JsonArray(1).apply {
                            add(JsonObject().apply {
                                addProperty("endTime", value.endTime)
                                addProperty("startTime", value.startTime)
                            })
                        })
                    }
                }
                // Added after the copy loop, so it overrides any "private" value the configuration
                // already held.
                json.addProperty("private", isPrivate)
                // runCatching separates a failed update from a failed fetch. A fetch failure falls
                // through to the catch below, which also reverts the switch.
                runCatching { feederApi.updateConfiguration(cameraID, json) }
                    .onFailure {
                        logger.logE(it)
                        runOnUiThread {
                            binding.privateSwitch.isChecked = !isPrivate
                            binding.cameraSettingsProgress.visibility = View.GONE
                            Snackbar.make(
                                binding.cameraSettingsContainer, it.message
                                    ?: resources.getString(R.string.unexpected_error_try_again), Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }.onSuccess {
                        runOnUiThread { binding.cameraSettingsProgress.visibility = View.GONE }
                        // A successful change rebuilds the whole screen from the server, including
                        // the switch state.
                        createSettingsView(cameraID)
                    }
            } catch (e: Exception) {
                logger.logE(e)
                runOnUiThread {
                    binding.privateSwitch.isChecked = !isPrivate
                    binding.cameraSettingsProgress.visibility = View.GONE
                    Snackbar.make(
                        binding.cameraSettingsContainer, e.message
                            ?: resources.getString(R.string.unexpected_error_try_again), Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Follows the same fetch, merge and send sequence as the private switch, but only overrides
     * pushNotificationLevel with the enum's name.
     */
    override fun onNotificationLevelSelected(level: CameraDetails.PushNotificationLevel) {
        binding.cameraSettingsProgress.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val cameraID = intent?.extras?.getString(SETTINGS_CAMERA_ID)
                val cameraDetails = feederApi.getCameraById(cameraID)
                val json = JsonObject()
                // Send the whole current configuration along with the changed value
                cameraDetails.configuration?.asMap()?.entries?.forEach { entry ->
                    if (entry.key == ACTIVITY_TIMES_KEY) {
                        val activityTimes = (entry.value as? List<*>)?.filterIsInstance<NGCameraConfiguration.ActivityTimes>()
                        if (!activityTimes.isNullOrEmpty()) {
                            json.add(entry.key, JsonArray(1).apply {
                                add(JsonObject().apply {
                                    addProperty("endTime", activityTimes.first().endTime)
                                    addProperty("startTime", activityTimes.first().startTime)
                                })
                            })
                        }
                    }
                    when (val value = entry.value) {
                        is Int -> json.addProperty(entry.key, value)
                        is Boolean -> json.addProperty(entry.key, value)
                        is String -> json.addProperty(entry.key, value)
                        is NGCameraConfiguration.ActivityTimes -> json.add(entry.key, JsonArray(1).apply {
                            add(JsonObject().apply {
                                addProperty("endTime", value.endTime)
                                addProperty("startTime", value.startTime)
                            })
                        })
                    }
                }
                // level.name must match the codes getNotificationLevelLocalization knows, such as
                // "ALARMS_ONLY", or the label turns blank after saving.
                json.addProperty("pushNotificationLevel", level.name)
                runCatching { feederApi.updateConfiguration(cameraID, json) }
                    .onFailure {
                        logger.logE(it)
                        runOnUiThread {
                            binding.cameraSettingsProgress.visibility = View.GONE
                            // A failed update shows a short toast, while a failed fetch in the
                            // catch below shows a snackbar with the message.
                            Toast.makeText(
                                this@NGCameraSettingsActivity,
                                R.string.an_error_occured,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }.onSuccess {
                        runOnUiThread {
                            binding.cameraSettingsProgress.visibility = View.GONE
                            // Only the label is refreshed here. The screen is not rebuilt after a
                            // level change.
                            binding.tvNotificationLevel.text = getNotificationLevelLocalization(level.name)
                        }
                    }
            } catch (e: Exception) {
                logger.logE(e)
                runOnUiThread {
                    binding.cameraSettingsProgress.visibility = View.GONE
                    Snackbar.make(
                        binding.cameraSettingsContainer, e.message
                            ?: resources.getString(R.string.unexpected_error_try_again), Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Fetches the current level on each opening so that the dialog preselects the server's value
     * rather than the one shown in the label.
     */
    private fun showNotificationLevelDialog(cameraId: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val notificationLevel =
                    feederApi.getCameraById(cameraId).configuration?.pushNotificationLevel
                val dialogTitle = getString(R.string.push_notification_level_dialog_title)
                val dialog = PushNotificationLevelDialog.newInstance(dialogTitle)
                // A null or empty level leaves the dialog without a preselected choice.
                if (!notificationLevel.isNullOrEmpty())
                    dialog.setDialogSelectedLevel(notificationLevel)
                // Fragment transactions belong on the main thread, not on this IO coroutine.
                runOnUiThread { dialog.show(supportFragmentManager) }
            } catch (ex: Exception) {
                logger.logE(ex)
                runOnUiThread {
                    Snackbar.make(
                        binding.cameraSettingsContainer, ex.message
                            ?: resources.getString(R.string.unexpected_error_try_again), Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Called on the main thread from createSettingsView and after each successful
     * rebuild-triggering write. It rebuilds every section from scratch each time.
     */
    internal suspend fun handleUI(pairedBox: DBox?, allBoxes: List<DBox>, cameraID: String?, cameraDetails: CameraDetails) {
        val removeCameraButton = binding.removeCameraButton
        // The remove button is shown only to callers who are neither manager nor user.
        if (!cameraDetails.accessRight.isManager && !cameraDetails.accessRight.isUser) {
            removeCameraButton.visibility = View.VISIBLE
            // The gallery flag wins over the NG camera flag. With neither flag set, the plain
            // camera label is used.
            removeCameraButton.setText(if (intent?.extras?.getBoolean(IS_GALLERY_KEY, false) == true) R.string.remove_gallery_button_label else if (intent.extras?.getBoolean(IS_NGCAMERA_KEY, false) == true) R.string.remove_ng_camera_button_label else R.string.remove_camera_button_label)
            binding.removeCameraButton.setOnClickListener {
                // Stored so that onPause can close the confirmation if the activity goes to the
                // background.
                alertDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.camera_removal_dialog_confirm_title)
                    .setMessage(R.string.camera_removal_dialog_confirm_message)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { dialog, _ ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                feederApi.deleteCamera(cameraID)
                                // setResult is called before finish so that the contract's
                                // parseResult sees RESULT_OK with the removal flag and returns
                                // true.
                                setResult(RESULT_OK, Intent().putExtra(IS_CAMERA_REMOVED_KEY, true))
                                finish()
                            } catch (e: Exception) {
                                logger.logE(e)
                                runOnUiThread {
                                    Snackbar.make(
                                        binding.cameraSettingsContainer, e.message
                                            ?: resources.getString(R.string.unexpected_error_try_again), Snackbar.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                        // The confirmation closes right away. The delete keeps running in the
                        // coroutine, and a failure shows a snackbar on this screen.
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        android.R.string.no
                    ) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        } else {
            removeCameraButton.visibility = View.GONE
        }
        // Needed because handleUI runs again after edits. Without clearing, every rebuild would
        // append a second copy of the sections.
        binding.settingsItemsContainer.removeAllViews()
        // Without extras, or without the settings list below, no sections are built and
        // loadCameraSettings is not called.
        val cameraSettings = intent.extras ?: return

        val settingsItems = cameraSettings.getParcelableArrayList<CameraSettingsActivity.SettingsSection>(SETTINGS_ITEMS_PARCELABLE_KEY) ?: return
        // The paired-box row is always kept in the first section. An existing row is replaced with
        // the current box ID, otherwise one is appended. An empty ID is used when there is no box.
        val mutableItemsForPairedBox = settingsItems[0]?.items?.toMutableList()
        if(mutableItemsForPairedBox?.any { item -> item.key == KEY_PAIRED_BOX } == true) {
            val index = mutableItemsForPairedBox.indexOfFirst { it.key == KEY_PAIRED_BOX }
            mutableItemsForPairedBox[index] = SettingsSection.SettingsItem(KEY_PAIRED_BOX, pairedBox?.id ?: "")
        } else {
            mutableItemsForPairedBox?.add(SettingsSection.SettingsItem(KEY_PAIRED_BOX, pairedBox?.id?: ""))
        }
        // Writes the adjusted copy back into the local list only. The intent's parcelled data is
        // not changed by this assignment.
        settingsItems[0] = mutableItemsForPairedBox?.let { mutableItems -> settingsItems[0]?.copy(items = mutableItems) }
        // Each section is inflated, filled row by row, added to the screen, and then followed by a
        // loadCameraSettings call on IO.
        for (item in settingsItems) {
            val settingsSection = layoutInflater.inflate(R.layout.new_camera_settings_section, binding.settingsItemsContainer, false) as ViewGroup
            // This local binding shadows the activity's binding, which is why the activity's
            // binding is qualified with this@ further down.
            val binding = NewCameraSettingsSectionBinding.bind(settingsSection)
            binding.sectionHeader.text = item.header
            var i = 0
            while (i < item.items.size) {
                val sectionItem = item.items[i]
                val sectionView = layoutInflater.inflate(R.layout.camera_settings_item, settingsSection, false)
                val sectionItemBinding = CameraSettingsItemBinding.bind(sectionView)
                // Known keys get localised labels, and other keys are shown as they are. The
                // paired-box row later overwrites its header.
                val translatedKey = getLocalizedKey(sectionItem.key)
                sectionItemBinding.settingsHeader.text = "$translatedKey:"
                sectionItemBinding.settingsDescription.text = sectionItem.value
                when (sectionItem.key) {
                    NAME_SETTINGS_KEY -> {
                        sectionView.isFocusable = true
                        sectionView.isClickable = true
                        sectionItemBinding.settingsDescription.setTextIsSelectable(false)
                        sectionView.setOnClickListener {
                            settingsEditDialog.create(
                                translatedKey,
                                sectionItem.value
                            ) { _, newValue ->
                                updateCamera(UpdateCameraRequest(label = newValue)) {
                                    // updateCamera runs onSuccess on IO, so the text change is
                                    // posted to the UI thread. Only the row text is changed, and
                                    // no rebuild happens.
                                    runOnUiThread { sectionItemBinding.settingsDescription.text = newValue }
                                }
                            }.show(
                                supportFragmentManager,
                                "SettingsEdit"
                            )
                        }
                    }
                    LOCATION_SETTINGS_KEY -> {
                        sectionView.isFocusable = true
                        sectionView.isClickable = true
                        sectionItemBinding.settingsDescription.setTextIsSelectable(false)
                        sectionView.setOnClickListener {
                            // Opens at the camera's current coordinates. A null location sends
                            // null latitude and longitude in the request.
                            PickCameraLocationDialog.newInstance(cameraDetails.latitude, cameraDetails.longitude) { location ->
                                updateCamera(UpdateCameraRequest(latitude = location?.latitude, longitude = location?.longitude)) {
                                    createSettingsView(cameraID)
                                }
                            }.show(
                                supportFragmentManager, "PickLocation"
                            )
                        }
                    }
                    KEY_PAIRED_BOX -> {
                        val noPairedBox = getString(R.string.no_paired_box)
                        sectionItemBinding.settingsHeader.text = getString(R.string.paired_box_to_camera)
                        // The row shows the box's display name, or the "no paired box" text when
                        // the ID is empty or matches no box in allBoxes.
                        sectionItemBinding.settingsDescription.text = allBoxes.firstOrNull { it.id == sectionItem.value }?.displayName ?: noPairedBox
                        sectionView.isFocusable = true
                        sectionView.isClickable = true
                        sectionItemBinding.settingsDescription.setTextIsSelectable(false)
                        sectionView.setOnClickListener {
                            // The selection starts as the current box, so pressing save without
                            // tapping re-sends the same box.
                            var selectedBox: DBox? = allBoxes.firstOrNull { it.id == sectionItem.value }
                            // The first choice is "no paired box", so box positions are shifted by one
                            val pairedBoxDialog = AlertDialog.Builder(this)
                                .setSingleChoiceItems(
                                    arrayOf(noPairedBox) + allBoxes.map { it.displayName }.toTypedArray(),
                                    allBoxes.indexOfFirst { it.id == sectionItem.value } + 1
                                ) { _, which ->
                                    selectedBox = if (which != 0) allBoxes[which - 1] else null
                                }
                                .setTitle(sectionItem.key)
                                .setPositiveButton(
                                    R.string.action_save
                                ) { dialog, _ ->
                                    val updateCameraRequest = UpdateCameraRequest(selectedBox?.id ?: "")
                                    // The save button sends the chosen box ID, or an empty string
                                    // for "no paired box".
                                    updateCamera(updateCameraRequest) {
                                        // post moves the text update to the UI thread, because
                                        // this callback runs on IO. createSettingsView then
                                        // rebuilds the screen anyway.
                                        sectionView.post {
                                            sectionItemBinding.settingsDescription.text = selectedBox?.displayName ?: noPairedBox
                                        }
                                        createSettingsView(cameraID)
                                    }
                                    dialog.dismiss()
                                }
                                .setNeutralButton(
                                    android.R.string.cancel
                                ) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .create()
                            pairedBoxDialog.show()
                            // Kept so that onPause can dismiss it.
                            alertDialog = pairedBoxDialog
                        }
                    }
                }
                // Each row gets full width with side and top margins from buildItemMargins.
                binding.itemsContainer.addView(sectionView, buildItemMargins())
                i++
            }
            // Refers to the activity's binding, because the local binding above shadows it.
            this@NGCameraSettingsActivity.binding.settingsItemsContainer.addView(settingsSection)
            // Runs once per section, after that section is on screen. A null cameraID leaves only
            // this block, so no configuration items are loaded.
            withContext(Dispatchers.IO) {
                // Load the camera configuration that the option items work on, and build their section
                loadCameraSettings(cameraID ?: return@withContext)
            }
        }
    }

    /**
     * Adds one activity time row, either the start or the end bound, to the given section. Tapping
     * the row opens a 24-hour time picker that replaces that bound.
     */
    internal fun buildActivityTimes(
        inflater: LayoutInflater,
        container: ViewGroup,
        isStartTime: Boolean,
        activityTime: NGCameraConfiguration.ActivityTimes,
        sectionBinding: NewCameraSettingsSectionBinding
    ) {
        val time = if (isStartTime) activityTime.startTime else activityTime.endTime
        val header = if (isStartTime) R.string.activity_time_from_header else R.string.activity_time_to_header
        // The time is in seconds since midnight. For example, 45296 gives hours 12, minutes 754 %
        // 60 = 34 and seconds 56, so "12:34:56".
        val hours = TimeUnit.SECONDS.toHours(time).toString().padStart(2, '0')
        val minutes = (TimeUnit.SECONDS.toMinutes(time) % 60).toString().padStart(2, '0')
        val seconds = (time % 60).toString().padStart(2, '0')
        val formattedTime = "$hours:$minutes:$seconds"
        val itemView = inflater.inflate(R.layout.camera_settings_item, container, false)
        val itemBinding = CameraSettingsItemBinding.bind(itemView)
        itemBinding.settingsHeader.setText(header)
        itemBinding.settingsDescription.text = formattedTime
        itemBinding.settingsDescription.setTextIsSelectable(false)
        itemBinding.root.isFocusable = true
        itemBinding.root.isClickable = true
        itemBinding.root.setOnClickListener {
            // In adaptive mode the times cannot be edited. A snackbar explains this and no picker
            // opens.
            if (isAdaptiveConfiguration()) {
                showAdaptiveInfo(container)
                return@setOnClickListener
            }
            val timePickerDialog = TimePickerDialog(
                this,
                { _, hourOfDay, minute ->
                    val cameraID = intent.getStringExtra(SETTINGS_CAMERA_ID)
                    // The picker gives only hours and minutes, so seconds become zero. For
                    // example, 7:30 gives 25200 + 1800 = 27000.
                    val newTime = TimeUnit.HOURS.toSeconds(hourOfDay.toLong()) + TimeUnit.MINUTES.toSeconds(minute.toLong())
                    if (isStartTime) {
                        // The bound not being edited is copied from activityTime, the value this
                        // row was built with. The pair is stored as a single ActivityTimes, which
                        // updateCamera sends as a one-element array.
                        currentConfiguration?.put(ACTIVITY_TIMES_KEY, NGCameraConfiguration.ActivityTimes(activityTime.endTime, newTime))
                    } else {
                        currentConfiguration?.put(ACTIVITY_TIMES_KEY, NGCameraConfiguration.ActivityTimes(newTime, activityTime.startTime))
                    }
                    // Sends the whole currentConfiguration, not just the changed time. The screen
                    // is rebuilt on both success and failure.
                    updateCamera(cameraID)
                },
                TimeUnit.SECONDS.toHours(time).toInt(),
                (TimeUnit.SECONDS.toMinutes(time) % 60).toInt(),
                true
            )
            timePickerDialog.setTitle(header)
            timePickerDialog.show()
        }
        sectionBinding.itemsContainer.addView(itemView, buildItemMargins())
    }

    /**
     * Inflates with container only for layout params. The separator is attached to the section's
     * items container instead.
     */
    internal fun buildAndAddLineSeparator(inflater: LayoutInflater, container: ViewGroup, binding: NewCameraSettingsSectionBinding) {
        val separator = inflater.inflate(R.layout.settings_line_separator, container, false)
        binding.itemsContainer.addView(separator)
    }

    /**
     * Adds one option row showing the current choice's display name. Tapping it opens a
     * single-choice list whose OK stores the choice in currentConfiguration and sends the
     * configuration.
     */
    internal fun buildConfigurationItem(
        inflater: LayoutInflater,
        optionKey: String,
        optionsConfigModel: List<OptionsResponse.OptionsConfigModel>,
        currentValue: Any?,
        container: ViewGroup,
        header: Int,
        binding: NewCameraSettingsSectionBinding
    ) {
        val itemView = inflater.inflate(R.layout.camera_settings_item, container, false)
        val itemBinding = CameraSettingsItemBinding.bind(itemView)
        itemBinding.settingsHeader.setText(header)
        // A current value that matches no option id falls back to position 0. For example, with
        // ids [LOW, HIGH] and value null, the first option is shown.
        var selectedItemPos = optionsConfigModel.indexOfFirst { it.id == currentValue }.let { if (it == -1) 0 else it }
        // With no options, the row keeps only its header, is not clickable, and is still added.
        if (optionsConfigModel.isNotEmpty()) {
            itemBinding.settingsDescription.text = optionsConfigModel[selectedItemPos].displayName
            itemBinding.settingsDescription.setTextIsSelectable(false)
            itemView.isFocusable = true
            itemView.isClickable = true
            itemView.setOnClickListener {
                // In adaptive mode only the configuration mode itself can be changed
                if (optionKey != "configurationMode" && isAdaptiveConfiguration()) {
                    showAdaptiveInfo(container)
                    return@setOnClickListener
                }
                AlertDialog.Builder(this)
                    .setTitle(header)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        val cameraID = intent.getStringExtra(SETTINGS_CAMERA_ID)
                        // Saves the position last tapped in the list. The position variable is
                        // shared with the single-choice listener below, which updates it on every
                        // tap.
                        currentConfiguration?.put(optionKey, optionsConfigModel[selectedItemPos].id)
                        updateCamera(cameraID)
                        dialog.dismiss()
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .setSingleChoiceItems(optionsConfigModel.map { it.displayName }.toTypedArray(), selectedItemPos) { _, which ->
                        selectedItemPos = which
                    }
                    .create()
                    .show()
            }
        }
        binding.itemsContainer.addView(itemView, buildItemMargins())
    }

    /**
     * The snackbar stays until OK is tapped, so the user sees why the edit was refused.
     */
    private fun showAdaptiveInfo(view: View) {
        val snackBar = Snackbar.make(view, R.string.adaptive_mode_on_popup, Snackbar.LENGTH_INDEFINITE)
        snackBar.setAction(android.R.string.ok) { snackBar.dismiss() }
        snackBar.show()
    }

    /**
     * Keys other than name, location and maker are shown as given.
     */
    private fun getLocalizedKey(key: String): String = when (key) {
        NAME_SETTINGS_KEY -> getString(R.string.name)
        LOCATION_SETTINGS_KEY -> getString(R.string.location_title)
        MAKER_SETTINGS_KEY -> getString(R.string.title_maker)
        else -> key
    }

    private fun getNotificationLevelLocalization(input: String?): String = when (input) {
        "OFF" -> getString(R.string.push_notification_level_off)
        "ALARMS_ONLY" -> getString(R.string.push_notification_level_alarm_only)
        "ALL_NOTIFICATIONS" -> getString(R.string.push_notification_level_all)
        else -> ""
    }

    /**
     * True only when "configurationMode" holds exactly "ADAPTIVE_PHOTO". A missing key or a null
     * map gives false, which allows editing.
     */
    private fun isAdaptiveConfiguration(): Boolean = currentConfiguration?.get("configurationMode") == "ADAPTIVE_PHOTO"

    /**
     * Like the checks below, this is an exact string match on the "mode" entry. A null map or a
     * missing key gives false.
     */
    internal fun isPhotoVideoMode(): Boolean = currentConfiguration?.get("mode") == "PHOTO_VIDEO"

    internal fun isTimelapseMode(): Boolean = currentConfiguration?.get("mode") == "TIME_LAPSE"

    internal fun isVideoMode(): Boolean = currentConfiguration?.get("mode") == "VIDEO"

    /**
     * Closes a stored dialog before pausing and drops the reference, so a later pause does not
     * dismiss it a second time.
     */
    override fun onPause() {
        alertDialog?.dismiss()
        alertDialog = null
        super.onPause()
    }

    /**
     * Builds new params on each call, because a LayoutParams instance is attached to the view that
     * receives it.
     */
    private fun buildItemMargins(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimension(R.dimen.settingsItemSeparatorSides).toInt()
        val topMargin = resources.getDimension(R.dimen.settingsItemSeparatorTop).toInt()
        // No bottom margin. The gap between rows comes from the next row's top margin.
        val bottomMargin = 0
        layoutParams.setMargins(margin, topMargin, margin, bottomMargin)
        return layoutParams
    }

    /**
     * Serialises currentConfiguration with the same rules as the private and level paths, then
     * sends it. Both outcomes call createSettingsView, so a failed write is also replaced by the
     * server's state.
     */
    private fun updateCamera(cameraID: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val json = JsonObject()
                // A null currentConfiguration sends an empty JSON object.
                currentConfiguration?.entries?.forEach { entry ->
                    if (entry.key == ACTIVITY_TIMES_KEY) {
                        val activityTimes = (entry.value as? List<*>)?.filterIsInstance<NGCameraConfiguration.ActivityTimes>()
                        if (!activityTimes.isNullOrEmpty()) {
                            json.add(entry.key, JsonArray(1).apply {
                                add(JsonObject().apply {
                                    addProperty("endTime", activityTimes.first().endTime)
                                    addProperty("startTime", activityTimes.first().startTime)
                                })
                            })
                        }
                    }
                    when (val value = entry.value) {
                        is Int -> json.addProperty(entry.key, value)
                        is Boolean -> json.addProperty(entry.key, value)
                        is String -> json.addProperty(entry.key, value)
                        is NGCameraConfiguration.ActivityTimes -> json.add(entry.key, JsonArray(1).apply {
                            add(JsonObject().apply {
                                addProperty("endTime", value.endTime)
                                addProperty("startTime", value.startTime)
                            })
                        })
                    }
                }
                feederApi.updateConfiguration(cameraID, json)
            }.onFailure {
                logger.logE(it)
                runOnUiThread {
                    Toast.makeText(this@NGCameraSettingsActivity, R.string.an_error_occured, Toast.LENGTH_SHORT).show()
                }
                // Rebuilding after a failure puts the server's values back on screen in place of
                // the choice that failed.
                createSettingsView(cameraID)
            }.onSuccess {
                createSettingsView(cameraID)
            }
        }
    }

    /**
     * Failures are logged and shown in a snackbar. onSuccess runs on the IO dispatcher, so
     * callers must switch to the main thread before touching views.
     */
    internal fun updateCamera(request: UpdateCameraRequest, onSuccess: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The camera ID is read from the intent on each call, so callers pass only the
            // changes.
            val cameraID = intent?.extras?.getString(SETTINGS_CAMERA_ID)
            runCatching {
                feederApi.updateCamera(cameraID, request)
            }.onFailure {
                logger.logE(it)
                runOnUiThread {
                    Snackbar.make(
                        binding.cameraSettingsContainer, it.message
                            ?: resources.getString(R.string.unexpected_error_try_again), Snackbar.LENGTH_LONG
                    ).show()
                }
            }.onSuccess {
                onSuccess.invoke()
            }
        }
    }

    /**
     * Launches this activity with the settings sections and flags, and turns its result into a
     * single boolean that reports whether the camera was deleted.
     */
    class CameraSettingsResultContract : ActivityResultContract<CameraSettingsResultContract.CameraLaunchModel, Boolean>() {

        override fun createIntent(context: Context, input: CameraLaunchModel): Intent {
            return Intent(context, NGCameraSettingsActivity::class.java).apply {
                // The sections travel as a parcelable list under SETTINGS_ITEMS_PARCELABLE_KEY,
                // which handleUI reads back on every rebuild.
                putParcelableArrayListExtra(SETTINGS_ITEMS_PARCELABLE_KEY, input.settingsSections)
                putExtra(SETTINGS_CAMERA_ID, input.cameraID)
                putExtra(IS_GALLERY_KEY, input.isGallery)
                putExtra(IS_NGCAMERA_KEY, input.isNGCamera)
            }
        }

        /**
         * Returns true only for RESULT_OK with the removal extra set. Cancelling, or finishing via
         * the up arrow, gives false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    intent?.extras?.getBoolean(IS_CAMERA_REMOVED_KEY, false) == true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * The two flags only pick the label of the remove button.
         */
        data class CameraLaunchModel(val cameraID: String, val settingsSections: ArrayList<SettingsSection>, val isGallery: Boolean, val isNGCamera: Boolean)
    }

    /**
     * These keys must match between createIntent, the extras read back in the activity, and the
     * item keys in the parcelled sections.
     */
    companion object {
        const val SETTINGS_CAMERA_ID = "cameraID"
        const val IS_GALLERY_KEY = "isGallery"
        const val IS_NGCAMERA_KEY = "isNGCAMERA"
        const val NAME_SETTINGS_KEY = "name_key"
        const val LOCATION_SETTINGS_KEY = "location_key"
        const val MAKER_SETTINGS_KEY = "maker_key"
        const val SETTINGS_ITEMS_PARCELABLE_KEY = "settingsItems"
        const val KEY_PAIRED_BOX = "pairedBox"
        /**
         * Private to this file, yet the three JSON builders depend on it to single out the
         * activity time list.
         */
        private const val ACTIVITY_TIMES_KEY = "activityTimes"
        const val IS_CAMERA_REMOVED_KEY = "isCameraRemoved"
    }

}
