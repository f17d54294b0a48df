/*
 * Shows an upgrade prompt for a box, with an optional button that opens that box's details screen.
 * Callers build it through Creator, which sets the box ID and the upgrade flag as plain fields. A
 * recreated fragment loses those fields, so onSaveInstanceState writes them to the saved state and
 * onCreateDialog reads them back before building the dialog.
 */
package se.tormerio.feeder.tier

import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import se.tormerio.feeder.R
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity

class SubscriptionTierLockedDialog : DialogFragment() {

    private var boxID: String? = null
    private var showUpgradeOption = true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_BOX_ID, boxID)
        outState.putBoolean(STATE_SHOW_UPGRADE_OPTION, showUpgradeOption)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            boxID = savedInstanceState.getString(STATE_BOX_ID)
            // The fallback of true matches the field's default, so a missing key still shows the
            // upgrade button.
            showUpgradeOption = savedInstanceState.getBoolean(STATE_SHOW_UPGRADE_OPTION, true)
        }
        // Without a box ID there is nothing to open. The fragment dismisses itself and returns the
        // default dialog, because a non-null Dialog must still be returned.
        return if (boxID.isNullOrEmpty()) {
            dismiss()
            super.onCreateDialog(savedInstanceState)
        } else {
            // This non-null local copy is captured by the button lambda, so the click uses the ID
            // that was fixed when the dialog was built.
            val boxID = boxID!!
            val builder = AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.tier_alert_dialog_upgrade_title)
                    .setMessage(R.string.tier_alert_dialog_upgrade_message)
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }

            // When showUpgradeOption is false only Cancel is offered, and the dialog cannot
            // navigate anywhere.
            if (showUpgradeOption) {
                builder.setPositiveButton(R.string.tier_alert_dialog_upgrade_label) { dialog, _ ->
                    requireActivity().startActivity(BoxDetailsActivity.newIntent(requireContext(), boxID, true).apply {
                        flags = 0 // Clear the intent's flags
                    })
                    dialog.dismiss()
                }
            }

            builder.create()
        }
    }

    class Creator {
        @JvmOverloads
        fun createFragment(boxID: String, showUpgradeOption: Boolean = true): SubscriptionTierLockedDialog {
            return SubscriptionTierLockedDialog().apply {
                this.boxID = boxID
                this.showUpgradeOption = showUpgradeOption
            }
        }
    }

    companion object {
        const val TAG = "SubscriptionTierLockedDialog"
        private const val STATE_BOX_ID = "box_id"
        private const val STATE_SHOW_UPGRADE_OPTION = "show_upgrade_option"
    }
}
