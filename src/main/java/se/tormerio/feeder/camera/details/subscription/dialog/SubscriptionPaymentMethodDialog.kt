/*
 * Shows a list of payment methods in a number picker dialog and reports the one the user sets to a
 * listener. Creator passes in the list and an optional current choice. setup, run from
 * onViewCreated, labels the picker with each method's identifier, moves it to the current choice
 * and wires the buttons. Set looks up the method at the picker's index, tells the listener
 * registered through setItemClickListener if there is one, and closes the dialog. The dialog also
 * closes itself whenever it pauses.
 */
package se.tormerio.feeder.camera.details.subscription.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import se.tormerio.feeder.databinding.LayoutCustomStringPickerBinding
import se.tormerio.feeder.model.PaymentMethod
import se.tormerio.feeder.ui.base.BaseDialogFragment

class SubscriptionPaymentMethodDialog : BaseDialogFragment() {

    private var onStringPickerListener: OnStringPickerListener? = null
    private var _binding: LayoutCustomStringPickerBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, which set and clear the backing field.
     */
    private val binding get() = _binding!!

    private var paymentMethods: List<PaymentMethod> = emptyList()
    private var selectedPaymentMethod: PaymentMethod? = null
    private var paymentIndexPickerValue: Int = 0

    companion object {
        const val TAG: String = "SubscriptionPaymentMethodDialog"
    }

    class Creator {

        fun createFragment(
            paymentMethods: List<PaymentMethod>,
            method: PaymentMethod?,
        ): SubscriptionPaymentMethodDialog {
            return SubscriptionPaymentMethodDialog().apply {
                this.paymentMethods = paymentMethods
                this.selectedPaymentMethod = method
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LayoutCustomStringPickerBinding.inflate(inflater, container, false)
        // Tapping outside the dialog does not close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog as wide as the screen, with its height following the picker content.
        dialog?.window?.setLayout(
            (LinearLayout.LayoutParams.MATCH_PARENT),
            (LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        dismiss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        val paymentMethodDisplayLabels = paymentMethods.map { it.identifier }.toTypedArray()
        with(binding) {
            numberPickerControl.minValue = 0
            // With three methods the range is 0 to 2, which matches the list indices, so the
            // picker value can be used directly as an index when Set is pressed.
            numberPickerControl.maxValue = paymentMethodDisplayLabels.size - 1
            numberPickerControl.displayedValues = paymentMethodDisplayLabels

            // With no current choice the picker stays at its default position. return@with leaves
            // only the with block, so the button listeners below are still attached.
            val it = selectedPaymentMethod ?: return@with

            // Matches on identifier, not object equality, so a different instance with the same
            // identifier is still found.
            numberPickerControl.value = paymentMethods.indexOfFirst { pm ->
                pm.identifier == it.identifier
            }
        }

        setupDialogBtnClickListeners()
    }

    private fun setupDialogBtnClickListeners() {
        with(binding) {
            btnNumberPickerCancel.setOnClickListener {
                dismiss()
            }
            btnNumberPickerSet.setOnClickListener {
                onSetButtonClicked()
            }
        }
    }

    private fun onSetButtonClicked() {
        val pickedIndex = binding.numberPickerControl.value

        // Uses the picked index directly, which relies on the picker range set in setup matching
        // the list.
        onStringPickerListener?.onStringSelected(paymentMethods[pickedIndex])
        dismiss()
    }

    fun setItemClickListener(onStringPickerListener: OnStringPickerListener) {
        this.onStringPickerListener = onStringPickerListener
    }
}
