/*
 * Shows an editable key and value pair, prefilled with the values given at creation, and hands the
 * edited text to a callback when Save is pressed. Creator sets the fields on a new instance before
 * it is shown. onViewCreated then copies them into the layout and wires the buttons, and both
 * buttons close the dialog.
 */
package se.tormerio.feeder.camera.details.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.EditCameraSettingsDialogBinding
import se.tormerio.feeder.ui.base.BaseDialogFragment

class SettingsEditDialog : BaseDialogFragment() {
    private var key = ""
    private var value = ""
    /**
     * Stays null unless the dialog was built through Creator, and then Save only closes the
     * dialog.
     */
    private var onSaveClicked: ((key: String, value: String) -> Unit)? = null

    class Creator {

        fun create(
            key: String,
            value: String,
            onSavedClicked: (key: String, value: String) -> Unit
        ) = SettingsEditDialog().apply {
            this.key = key
            this.value = value
            this.onSaveClicked = onSavedClicked
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.edit_camera_settings_dialog, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EditCameraSettingsDialogBinding.bind(view)
        binding.key.setText(key)
        binding.value.setText(value)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.saveButton.setOnClickListener {
            // Reads the text now in both fields, so the callback gets whatever the user typed, not
            // the values that were passed in.
            onSaveClicked?.invoke(binding.key.text.toString(), binding.value.text.toString())
            dismiss()
        }
    }
}
