/*
 * Presents a dialog with three radio choices for push notification level and reports the chosen
 * level to the host context. A caller builds it with newInstance, which stores the title in the
 * arguments. The caller may call setDialogSelectedLevel before showing so that setup pre-checks
 * the matching button, and then calls show. On save, the checked button is mapped to a
 * PushNotificationLevel and passed to the listener; cancel, save and pausing all dismiss the
 * dialog.
 */
package se.tormerio.feeder.ui.common.notificationLevelDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import se.tormerio.feeder.databinding.ViewPushNotificationLevelDialogBinding
import se.tormerio.feeder.model.CameraDetails
import se.tormerio.feeder.ui.base.BaseDialogFragment

class PushNotificationLevelDialog : BaseDialogFragment() {

    companion object {
        const val BUNDLE_NOTIFICATION_LEVEL_DIALOG_TITLE_PARAM = "pushNotificationLevelTitle"
        fun newInstance(title: String): PushNotificationLevelDialog {
            return PushNotificationLevelDialog().apply {
                val bundle =
                    Bundle().apply {
                        putString(BUNDLE_NOTIFICATION_LEVEL_DIALOG_TITLE_PARAM, title)
                    }
                arguments = bundle
            }
        }

        const val TAG = "pushNotificationLevelDialog"
    }

    private var _binding: ViewPushNotificationLevelDialogBinding? = null
    /**
     * This non-null accessor works only between onCreateView and onDestroyView; used outside that
     * window it throws.
     */
    private val binding get() = _binding!!

    private var onPushNotificationLevelDialogListener: OnPushNotificationLevelDialogListener? = null
    /**
     * Lazy, so the arguments are first read in setup; it throws if the arguments hold no title
     * under the bundle key.
     */
    private val dialogTitle: String by lazy {
        arguments?.getString(BUNDLE_NOTIFICATION_LEVEL_DIALOG_TITLE_PARAM)!!
    }
    /**
     * isLevelSet and selectedLevel are plain fields, not stored in the arguments, so they reach
     * setup only if set on this instance before its view is created.
     */
    private var isLevelSet = false
    private var selectedLevel: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewPushNotificationLevelDialogBinding.inflate(inflater, container, false)
        // Keeps taps outside the dialog from closing it, so the buttons and the onPause dismiss
        // are what close it.
        dialog?.setCanceledOnTouchOutside(false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onPause() {
        // Dismissing on pause means the dialog does not stay open once the host leaves the
        // foreground.
        dismiss()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setup() {
        setupDialogBtnClickListeners()
        binding.tvDialogTitle.text = dialogTitle

        if (isLevelSet) {
            // selectedLevel is compared with the enum constant names, so a string that matches
            // none of them checks no button here.
            when (selectedLevel) {
                CameraDetails.PushNotificationLevel.ALARMS_ONLY.name ->
                    binding.rbOnlyNotifications.isChecked = true
                CameraDetails.PushNotificationLevel.ALL_NOTIFICATIONS.name ->
                    binding.rbAllNotifications.isChecked = true
                CameraDetails.PushNotificationLevel.OFF.name -> binding.rbNotificationsOff.isChecked =
                    true
            }
        }

        // The host context must implement OnPushNotificationLevelDialogListener; the nullable cast
        // throws ClassCastException for any other non-null context.
        onPushNotificationLevelDialogListener =
            context as OnPushNotificationLevelDialogListener?
    }

    private fun setupDialogBtnClickListeners() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnSave.setOnClickListener {
            onSaveButtonClicked()
        }
    }

    private fun onSaveButtonClicked() {
        // With no button checked, checkedRadioButtonId is -1, which falls to the else branch and
        // saves ALL_NOTIFICATIONS.
        val notificationLevelMode: CameraDetails.PushNotificationLevel = when (
            binding.rgPushNotificationLevel.checkedRadioButtonId
        ) {
            binding.rbAllNotifications.id -> CameraDetails.PushNotificationLevel.ALL_NOTIFICATIONS
            binding.rbOnlyNotifications.id -> CameraDetails.PushNotificationLevel.ALARMS_ONLY
            binding.rbNotificationsOff.id -> CameraDetails.PushNotificationLevel.OFF
            else -> CameraDetails.PushNotificationLevel.ALL_NOTIFICATIONS
        }

        // The listener is called before dismiss, so it gets the level while the dialog is still
        // showing.
        onPushNotificationLevelDialogListener?.onNotificationLevelSelected(notificationLevelMode)
        dismiss()
    }

    /**
     * Must be called before the view is created to affect which button setup checks.
     */
    fun setDialogSelectedLevel(level: String) {
        isLevelSet = true
        this.selectedLevel = level
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }
}
