/*
 * Shows and edits the settings of one camera, which is identified by the camera id in the launch
 * intent. The intent also carries a parcelled list of settings sections and a gallery flag.
 * onCreate starts loading on an IO coroutine and wires up the removal button; handleSettingsUI
 * then builds one section view per section and one row per item, and rows are clickable only when
 * the caller's access right is not isUser. Each edit reads the camera id from the intent again,
 * calls FeederApi off the main thread and returns to the UI through runOnUiThread or View.post.
 * CameraSettingsResultContract launches the screen and reads back whether the camera was removed.
 */
package se.tormerio.feeder.camera.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import se.tormerio.feeder.R
import se.tormerio.feeder.camera.details.subscription.SettingsEditDialog
import se.tormerio.feeder.camera.onboarding.PickCameraLocationDialog
import se.tormerio.feeder.databinding.ActivityCameraSettingsBinding
import se.tormerio.feeder.databinding.CameraSettingsItemBinding
import se.tormerio.feeder.databinding.CameraSettingsSectionBinding
import se.tormerio.feeder.model.CameraDetails
import se.tormerio.feeder.model.DBox
import se.tormerio.feeder.model.NGCameraConfiguration
import se.tormerio.feeder.model.UpdateCameraRequest
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.common.notificationLevelDialog.OnPushNotificationLevelDialogListener
import se.tormerio.feeder.ui.common.notificationLevelDialog.PushNotificationLevelDialog
import se.tormerio.feeder.utils.CrashlyticsLogger

/**
 * Implements the notification level listener interface, so a chosen level is handled in
 * onNotificationLevelSelected.
 */
class CameraSettingsActivity : AppCompatActivity(), OnPushNotificationLevelDialogListener {
    /**
     * Internal rather than private, so other classes in the module that receive this activity can
     * call the API through it.
     */
    internal val feederApi: FeederApi by inject()
    private val settingsEditDialog: SettingsEditDialog.Creator by inject()
    /**
     * Failed network calls are logged here before any snackbar is shown.
     */
    internal val logger: CrashlyticsLogger by inject()

    /**
     * Holds the dialog shown most recently from this screen; onPause dismisses it and clears it.
     */
    internal var alertDialog: AlertDialog? = null

    /**
     * Assigned in onCreate before any other method touches views, and every later access depends
     * on that.
     */
    private lateinit var binding: ActivityCameraSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.actionBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.camera_settings_title)

        // Loading starts before the remove button gets its label; createCameraSettings hides the
        // button until later code makes it visible.
        createCameraSettings()

        // A missing extras bundle or a missing flag both fall back to false, which gives the
        // camera label.
        val isGallery = intent?.extras?.getBoolean(IS_GALLERY_KEY, false) ?: false
        binding.removeCameraButton.setText(
            if (isGallery) R.string.remove_gallery_button_label else R.string.remove_camera_button_label
        )
        binding.removeCameraButton.setOnClickListener {
            alertDialog = AlertDialog.Builder(this)
                .setTitle(R.string.camera_removal_dialog_confirm_title)
                .setMessage(R.string.camera_removal_dialog_confirm_message)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The deletion runs on an IO coroutine tied to the activity lifecycle. The
                        // dialog is dismissed at once, without waiting for the deletion to finish.
                        CameraSettingsDeleteCamera(this@CameraSettingsActivity, binding).delete()
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Applies a newly chosen push notification level. It shows the progress indicator, then on an
     * IO coroutine re-reads the camera, copies its configuration into a JSON object, overrides the
     * level and sends the object back.
     */
    override fun onNotificationLevelSelected(level: CameraDetails.PushNotificationLevel) {
        binding.cameraSettingsProgress.visibility = View.VISIBLE

        lifecycleScope.launch(Dispatchers.IO) {
            val cameraId = intent?.extras?.getString(SETTINGS_CAMERA_ID)

            try {
                // The configuration is fetched fresh rather than reused from the initial load, so
                // changes made since then are carried over.
                val updatedSettings = feederApi.getCameraById(cameraId)
                val newObject = JsonObject()
                val prevSettings = updatedSettings.configuration?.asMap() ?: emptyMap()

                // Rebuild the current configuration as JSON, then override the notification level
                prevSettings.entries.forEach {
                    // When activity times arrive as a list, only its first ActivityTimes entry is
                    // written, as a one-element JSON array with endTime and startTime.
                    if (it.key == ACTIVITY_TIMES_KEY) {
                        val values = (it.value as? List<*>)
                            ?.filterIsInstance<NGCameraConfiguration.ActivityTimes>()
                        if (!values.isNullOrEmpty()) {
                            val times = JsonArray(1)
                            JsonObject().apply {
                                addProperty("endTime", values.first().endTime)
                                addProperty("startTime", values.first().startTime)
                            }.also {
                                times.add(it)
                            }

                            newObject.add(it.key, times)
                        }
                    }

                    // Only Int, Boolean, String and single ActivityTimes values are copied. A list
                    // value matches none of these branches, so activity times written above are
                    // not written a second time.
                    when (it.value) {
                        is Int -> {
                            newObject.addProperty(it.key, it.value as Int)
                        }
                        is Boolean -> {
                            newObject.addProperty(it.key, it.value as Boolean)
                        }
                        is String -> {
                            newObject.addProperty(it.key, it.value as String)
                        }
                        is NGCameraConfiguration.ActivityTimes -> {
                            val values = it.value as NGCameraConfiguration.ActivityTimes

                            val times = JsonArray(1)
                            JsonObject().apply {
                                addProperty("endTime", values.endTime)
                                addProperty("startTime", values.startTime)
                            }.also {
                                times.add(it)
                            }

                            newObject.add(it.key, times)
                        }
                    }
                }

                // Added last: Gson's JsonObject replaces an existing member with the same name, so
                // this level wins over any level copied from the old configuration.
                newObject.addProperty("pushNotificationLevel", level.name)

                // A failed update goes to the catch below, as a failed read does: it is logged,
                // hides the progress indicator and shows a snackbar. The label changes only on
                // success.
                feederApi.updateConfiguration(cameraId, newObject)
                // The API calls ran on the IO dispatcher, so the view changes hop back to the main
                // thread here.
                runOnUiThread {
                    binding.cameraSettingsProgress.visibility = View.GONE
                    binding.tvNotificationLevel.text = getNotificationLevelLocalization(level.name)
                }
            } catch (exception: Exception) {
                logger.logE(exception)

                runOnUiThread {
                    binding.cameraSettingsProgress.visibility = View.GONE
                    // Shows the exception's message when it has one, otherwise a generic retry
                    // text.
                    Snackbar.make(
                        binding.cameraSettingsContainer,
                        exception.message
                            ?: getResources().getString(R.string.unexpected_error_try_again),
                        LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Maps a level name to its display text. For example, "ALARMS_ONLY" gives the alarm-only
     * string, while null or an unknown name gives an empty label.
     */
    private fun getNotificationLevelLocalization(level: String?): String {
        return when (level) {
            "OFF" -> getString(R.string.push_notification_level_off)
            "ALL_NOTIFICATIONS" -> getString(R.string.push_notification_level_all)
            "ALARMS_ONLY" -> getString(R.string.push_notification_level_alarm_only)
            else -> ""
        }
    }

    /**
     * Shows the progress indicator and hides the remove button, then runs loadCameraSettings on an
     * IO coroutine.
     */
    internal fun createCameraSettings() {
        binding.cameraSettingsProgress.visibility = View.VISIBLE
        // INVISIBLE hides the button but keeps its space in the layout.
        binding.removeCameraButton.visibility = View.INVISIBLE

        lifecycleScope.launch(Dispatchers.IO) {
            loadCameraSettings(binding)
        }
    }

    /**
     * Builds the settings list from the intent's sections once the camera, its paired box and the
     * list of boxes are known. The first section gets a pairedBox item that holds the paired box's
     * id, or an empty string when there is no box; an existing pairedBox item is replaced rather
     * than duplicated.
     */
    internal fun handleSettingsUI(
        scope: CoroutineScope,
        box: DBox?,
        boxes: List<DBox>,
        cameraDetails: CameraDetails
    ) {
        // Without this extra no rows are built, but the progress indicator is still hidden at the
        // end.
        val parcelableSections = intent.extras?.getParcelableArrayList<SettingsSection>(
            SETTINGS_ITEMS_PARCELABLE_KEY
        )

        parcelableSections?.let { sections ->
            val updatedSection = sections[0]?.let { section ->
                val items: MutableList<SettingsSection.SettingsItem> = section.items.toMutableList()
                val itemValue: String = box?.id ?: ""

                // Example: with box id "b1", items [name_key, pairedBox] become [name_key,
                // pairedBox=b1], and items [name_key] become [name_key, pairedBox=b1].
                if (items.any { it.key == "pairedBox" }) {
                    val index = items.indexOfFirst { it.key == "pairedBox" }
                    items[index] = SettingsSection.SettingsItem("pairedBox", itemValue)
                } else {
                    items.add(SettingsSection.SettingsItem("pairedBox", itemValue))
                }

                // SettingsSection holds only vals, so a copy with the new item list replaces the
                // first entry of the list.
                section.copy(items = items)
            }

            sections[0] = updatedSection

            sections.forEach { section ->
                section!!

                // Each section is inflated without being attached, so it can be filled with rows
                // before it is added.
                val itemsSectionLayout = layoutInflater.inflate(
                    R.layout.camera_settings_section, binding.settingsItemsContainer, false
                ) as ViewGroup
                val sectionBinding = CameraSettingsSectionBinding.bind(itemsSectionLayout).apply {
                    sectionHeader.text = section.header
                }

                section.items.forEach { item ->
                    val view = layoutInflater.inflate(
                        R.layout.camera_settings_item,
                        itemsSectionLayout,
                        false
                    )
                    val itemBinding = CameraSettingsItemBinding.bind(view)
                    // Known keys get a localized header. Any other key, such as pairedBox, is
                    // shown as it stands unless a branch below changes it.
                    val localizedKey = getLocalizedKey(item.key)

                    itemBinding.apply {
                        settingsHeader.text = localizedKey.plus(":")
                        settingsDescription.text = item.value
                    }

                    // Each of the four handled keys follows the same rule: an isUser caller gets a
                    // row that is neither focusable nor clickable, and any other caller gets a row
                    // that opens an editor.
                    when (item.key) {
                        "pairedBox" -> {
                            val noPairedBoxStringResource = getString(R.string.no_paired_box)
                            itemBinding.settingsHeader.text = getString(R.string.paired_box_to_camera)
                            // Looks up the stored id among the boxes; an empty or unknown id shows
                            // the no-paired-box text.
                            itemBinding.settingsDescription.text = boxes.find {
                                it.id.equals(item.value)
                            }?.displayName ?: noPairedBoxStringResource
                            itemBinding.settingsDescription.setTextIsSelectable(false)
                            if (cameraDetails.accessRight.isUser) {
                                view.apply {
                                    isFocusable = false
                                    isClickable = false
                                }
                            } else {
                                view.apply {
                                    isFocusable = true
                                    isClickable = true
                                    setOnClickListener {
                                        // Starts from the currently paired box, so saving without
                                        // touching the list sends the same id again.
                                        var selectedBox: DBox? = boxes.find { it.id == item.value }
                                        val boxNames = arrayOf<CharSequence?>(noPairedBoxStringResource) +
                                            boxes.map { it.displayName }
                                        // Entry 0 of the list is the no-box choice, so each box's
                                        // position is shifted by one. Example: with boxes [A, B]
                                        // and B paired, indexOfFirst gives 1 and entry 2 is
                                        // checked; an unpaired row gives -1 + 1 = 0.
                                        val checkedItem = boxes.indexOfFirst { it.id == item.value } + 1

                                        val dialog = AlertDialog.Builder(this@CameraSettingsActivity)
                                            .setSingleChoiceItems(boxNames, checkedItem) { _, which ->
                                                // The first entry stands for "no paired box"
                                                selectedBox = if (which != 0) boxes[which - 1] else null
                                            }
                                            .setTitle(item.key)
                                            .setPositiveButton(R.string.action_save) { dialog, _ ->
                                                updateCamera(
                                                    UpdateCameraRequest(selectedBox?.id ?: ""),
                                                    onError = {
                                                        runOnUiThread {
                                                            // onError runs on the IO coroutine inside
                                                            // updateCamera, so the snackbar is moved to the main
                                                            // thread.
                                                            Snackbar.make(
                                                                binding.cameraSettingsContainer,
                                                                getString(R.string.unexpected_error_try_again),
                                                                LENGTH_LONG
                                                            ).show()
                                                        }
                                                    }
                                                ) {
                                                    // onSuccess also runs on the IO coroutine; posting
                                                    // to the row view moves the text change to the main
                                                    // thread. The label changes only after the update
                                                    // succeeded.
                                                    view.post {
                                                        itemBinding.settingsDescription.text =
                                                            selectedBox?.displayName ?: noPairedBoxStringResource
                                                    }
                                                }
                                                // The dialog closes at once; the outcome of the
                                                // request is reported later through the callbacks
                                                // above.
                                                dialog.dismiss()
                                            }
                                            .setNeutralButton(android.R.string.cancel) { dialog, _ ->
                                                dialog.dismiss()
                                            }
                                            .create()
                                        dialog.show()
                                        // Stored so that onPause can dismiss it.
                                        alertDialog = dialog
                                    }
                                }
                            }
                        }
                        LOCATION_SETTINGS_KEY -> {
                            itemBinding.settingsDescription.setTextIsSelectable(false)
                            if (cameraDetails.accessRight.isUser) {
                                view.apply {
                                    isFocusable = false
                                    isClickable = false
                                }
                            } else {
                                view.apply {
                                    isFocusable = true
                                    isClickable = true
                                    setOnClickListener {
                                        // Opens the location picker at the camera's current
                                        // coordinates, with a CameraSettingsLocationSelected built
                                        // on this activity.
                                        PickCameraLocationDialog
                                            .newInstance(
                                                cameraDetails.latitude,
                                                cameraDetails.longitude,
                                                CameraSettingsLocationSelected(this@CameraSettingsActivity)
                                            )
                                            .show(supportFragmentManager, "PickLocation")
                                    }
                                }
                            }
                        }
                        MAKER_SETTINGS_KEY -> {
                            itemBinding.settingsDescription.setTextIsSelectable(false)
                            if (cameraDetails.accessRight.isUser) {
                                view.apply {
                                    isFocusable = false
                                    isClickable = false
                                }
                            } else {
                                view.apply {
                                    isFocusable = true
                                    isClickable = true
                                    setOnClickListener {
                                        // The picker call runs on the IO dispatcher, so any view
                                        // work inside showCameraMakerPicker must move to the main
                                        // thread itself.
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            this@CameraSettingsActivity.showCameraMakerPicker(
                                                localizedKey,
                                                item,
                                                view,
                                                itemBinding
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        NAME_SETTINGS_KEY -> {
                            itemBinding.settingsDescription.setTextIsSelectable(false)
                            if (cameraDetails.accessRight.isUser) {
                                view.apply {
                                    isFocusable = false
                                    isClickable = false
                                }
                            } else {
                                view.apply {
                                    isFocusable = true
                                    isClickable = true
                                    setOnClickListener {
                                        // The edit dialog gets the localized title and the current
                                        // value; SettingsValueChangeHandler receives this activity
                                        // and the row's binding.
                                        settingsEditDialog.create(
                                            localizedKey,
                                            item.value,
                                            SettingsValueChangeHandler(this@CameraSettingsActivity, itemBinding)
                                        ).show(supportFragmentManager, "SettingsEdit")
                                    }
                                }
                            }
                        }
                    }

                    // Rows are added to their section view right away, before the section itself
                    // is attached.
                    sectionBinding.itemsContainer.addView(view)
                }

                // Sections are attached through post, so they are added later from the main
                // thread's queue, in the order they were posted.
                this@CameraSettingsActivity.binding.settingsItemsContainer.post {
                    this@CameraSettingsActivity.binding.settingsItemsContainer.addView(itemsSectionLayout)
                }
            }
        }

        // Hidden here even when no sections extra was present.
        this@CameraSettingsActivity.binding.cameraSettingsProgress.visibility = View.GONE
    }

    /**
     * Only the maker, name and location keys are translated; other keys, including pairedBox, are
     * returned unchanged.
     */
    private fun getLocalizedKey(key: String): String {
        return when (key) {
            MAKER_SETTINGS_KEY -> getString(R.string.title_maker)
            NAME_SETTINGS_KEY -> getString(R.string.name)
            LOCATION_SETTINGS_KEY -> getString(R.string.location_title)
            else -> key
        }
    }

    /**
     * Sends the private flag as the switch now shows it. On failure the switch flips back and a
     * snackbar shows the error; on success only the progress indicator is hidden.
     */
    private fun onPrivateSwitchClick() {
        // The click listener fires after the switch has toggled, so this is the new value the user
        // asked for.
        val switchValue = binding.privateSwitch.isChecked
        binding.cameraSettingsProgress.isVisible = true

        lifecycleScope.launch(Dispatchers.IO) {
            val cameraId = intent?.extras?.getString(SETTINGS_CAMERA_ID)

            runCatching {
                feederApi.updateConfiguration(
                    cameraId,
                    NGCameraConfiguration(private = switchValue)
                )
            }.onFailure {
                logger.logE(it)

                runOnUiThread {
                    // Restores the state the switch had before the click.
                    binding.privateSwitch.isChecked = !switchValue
                    binding.cameraSettingsProgress.isVisible = false
                    Snackbar.make(
                        binding.cameraSettingsContainer,
                        it.message ?: resources.getString(R.string.unexpected_error_try_again),
                        LENGTH_LONG
                    ).show()
                }
            }.onSuccess {
                runOnUiThread {
                    binding.cameraSettingsProgress.isVisible = false
                }
            }
        }
    }

    /**
     * Only owners see the private mode row, and its switch starts from the camera's current flag.
     */
    internal fun setupCameraPrivateMode(cameraDetails: CameraDetails) {
        if (cameraDetails.accessRight.isOwner) {
            binding.privateMode.isVisible = true
            binding.privateSwitch.also {
                it.isChecked = cameraDetails.`private`
                // A click listener rather than a change listener, so setting isChecked here or
                // reverting it after a failure sends no further request.
                it.setOnClickListener {
                    onPrivateSwitchClick()
                }
            }
        } else {
            binding.privateMode.isVisible = false
        }
    }

    /**
     * The current level label is filled in for every caller, but only owners and managers get a
     * row that opens the level dialog.
     */
    internal fun setupNotificationLevel(cameraDetails: CameraDetails) {
        binding.tvNotificationLevel.text =
            getNotificationLevelLocalization(cameraDetails.configuration?.pushNotificationLevel)

        if (
            cameraDetails.accessRight.isOwner
            || cameraDetails.accessRight.isManager
        ) {
            binding.pushNotificationsLevel.setOnClickListener {
                showNotificationLevelDialog(
                    cameraDetails.id
                )
            }
        }
    }

    /**
     * Hidden for users and managers, and shown for every other access right.
     */
    internal fun setupRemoveCameraButton(cameraDetails: CameraDetails) {
        binding.removeCameraButton.isVisible =
            !cameraDetails.accessRight.isUser && !cameraDetails.accessRight.isManager
    }

    /**
     * Re-reads the camera on an IO coroutine to preselect its current level, then shows the
     * dialog. A failed read is logged and shown as a snackbar, and no dialog appears.
     */
    private fun showNotificationLevelDialog(cameraId: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                feederApi.getCameraById(cameraId).configuration?.pushNotificationLevel.also {
                    val dialog = PushNotificationLevelDialog.newInstance(
                        title = getString(R.string.push_notification_level_dialog_title)
                    )

                    // A null or empty level leaves the dialog without a preselected level.
                    if (!it.isNullOrEmpty()) {
                        dialog.setDialogSelectedLevel(it)
                    }

                    // Fragment transactions belong on the main thread, not on this IO coroutine.
                    runOnUiThread { dialog.show(supportFragmentManager) }
                }
            } catch (exception: Exception) {
                logger.logE(exception)

                runOnUiThread {
                    Snackbar.make(
                        binding.cameraSettingsContainer,
                        exception.message
                            ?: getResources().getString(R.string.unexpected_error_try_again),
                        LENGTH_LONG
                    ).show()
                }
            }
        }

    }

    /**
     * Sends an UpdateCameraRequest for the intent's camera on an IO coroutine. Both callbacks run
     * on that coroutine, not on the main thread, so callers must move any view changes to the UI
     * thread. The optional onError runs before the failure is logged.
     */
    internal fun updateCamera(
        updateCameraRequest: UpdateCameraRequest,
        onError: (() -> Unit)? = null,
        onSuccess: () -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val cameraId = intent?.extras?.getString(SETTINGS_CAMERA_ID)

            runCatching {
                feederApi.updateCamera(cameraId, updateCameraRequest)
            }.onFailure {
                onError?.invoke()
                logger.logE(it)
            }.onSuccess {
                onSuccess()
            }
        }
    }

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
     * Dismissed before the superclass call. Clearing the reference means a later pause does not
     * dismiss the same dialog again.
     */
    override fun onPause() {
        this.alertDialog?.dismiss()
        this.alertDialog = null
        super.onPause()
    }

    /**
     * Parcelled by hand: writeToParcel and createFromParcel must handle the same fields in the
     * same order.
     */
    data class SettingsSection(
        val header: String,
        val items: List<SettingsItem>
    ) : Parcelable {
        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents() = 0


        /**
         * Example: a section "Camera" with two items is written as "Camera", 2, key1, value1,
         * key2, value2.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(header)
                // Items are written inline without their own framing, so this count tells the
                // reader how many follow.
                writeInt(items.size)
                items.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        data class SettingsItem(
            val key: String,
            val value: String
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    writeString(key)
                    writeString(value)
                }
            }

            /**
             * Android looks up a static CREATOR field on Parcelable classes, and naming the
             * companion CREATOR provides it.
             */
            companion object CREATOR : Parcelable.Creator<SettingsItem> {
                override fun createFromParcel(parcel: Parcel): SettingsItem {
                    // Reads the key and then the value, mirroring writeToParcel; a null string in
                    // the parcel throws here.
                    return SettingsItem(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<SettingsItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<SettingsSection> {
            override fun createFromParcel(parcel: Parcel): SettingsSection {
                val header = parcel.readString()!!
                val itemsSize = parcel.readInt()
                // Reads exactly itemsSize items, so a count of 0 gives an empty list.
                val items = (0 until itemsSize).map {
                    SettingsSection.SettingsItem.createFromParcel(parcel)
                }

                return SettingsSection(header, items)
            }

            override fun newArray(size: Int): Array<SettingsSection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Launches the screen with the sections, camera id and gallery flag, and turns the result into
     * whether the camera was removed.
     */
    class CameraSettingsResultContract : ActivityResultContract<
            CameraSettingsResultContract.CameraLaunchModel, Boolean>() {
        override fun createIntent(
            context: Context,
            input: CameraLaunchModel
        ): Intent {
            return Intent(context, CameraSettingsActivity::class.java).apply {
                putParcelableArrayListExtra(
                    SETTINGS_ITEMS_PARCELABLE_KEY,
                    input.settingsSections
                )

                putExtra(SETTINGS_CAMERA_ID, input.cameraID)
                putExtra(IS_GALLERY_KEY, input.isGallery)
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Boolean {
            var isCameraRemoved = false

            // Any other result code, a null intent or a missing flag yields false.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.extras?.let {
                    isCameraRemoved = it.getBoolean(IS_CAMERA_REMOVED_KEY, false)
                }
            }

            return isCameraRemoved
        }

        /**
         * The sections are an ArrayList because putParcelableArrayListExtra takes one.
         */
        data class CameraLaunchModel(
            val cameraID: String,
            val settingsSections: ArrayList<SettingsSection>,
            val isGallery: Boolean
        )
    }

    /**
     * The location, maker and name keys pick a row's behaviour in handleSettingsUI; the camera id,
     * removal, gallery and settings items keys name Intent extras.
     */
    companion object {
        /**
         * Matches the configuration key whose value may hold activity times in
         * onNotificationLevelSelected.
         */
        private const val ACTIVITY_TIMES_KEY = "activityTimes"
        const val LOCATION_SETTINGS_KEY = "location_key"
        const val MAKER_SETTINGS_KEY = "maker_key"
        const val NAME_SETTINGS_KEY = "name_key"
        const val SETTINGS_CAMERA_ID = "cameraID"

        const val IS_CAMERA_REMOVED_KEY =
            "isCameraRemoved"
        const val IS_GALLERY_KEY =
            "isGallery"
        const val SETTINGS_ITEMS_PARCELABLE_KEY =
            "settingsItems"
    }
}
