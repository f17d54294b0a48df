/*
 * Wraps a DatePicker in a dialog that has a title, Cancel and Set buttons, and optional minimum
 * and maximum dates. `newInstance` stores the title and the bounds in the arguments. A caller can
 * preset a date with `setDialogDate(String)` before the view is created, and `setup` applies it
 * when the view is created. Pressing Set reads the picker, reports year, month and day to the host
 * context as an `OnDatePickerListener`, and closes the dialog.
 */
package se.tormerio.feeder.ui.accessShare.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import se.tormerio.feeder.databinding.ViewDatePickerCustomDialogBinding
import se.tormerio.feeder.ui.base.BaseDialogFragment
import se.tormerio.feeder.utils.Utils

class DatePickerFragment: BaseDialogFragment() {

    /**
     * Year, month and day hold either the preset date or the last date chosen with Set. Month is
     * zero-based, as both Calendar and DatePicker use it (January is 0).
     */
    private var day = 0
    /**
     * Set only by the private `setDialogDate`. It tells `setup` whether a preset must be pushed
     * into the picker.
     */
    private var isDateSet = false
    private var month = 0
    private var year = 0
    private var _binding: ViewDatePickerCustomDialogBinding? = null
    private val binding get() = _binding!!
    private val dialogTitle: String by lazy {arguments?.getString(BUNDLE_DATE_PICKER_DIALOG_TITLE_PARAM) as String}
    /**
     * An absent key reads as 0, and 0 means "no bound".
     */
    private val minDate: Long by lazy {arguments?.getLong(BUNDLE_DATE_PICKER_MIN_DATE) as Long}
    private val maxDate: Long by lazy {arguments?.getLong(BUNDLE_DATE_PICKER_MAX_DATE) as Long}
    private var onDatePickerListener: OnDatePickerListener? = null

    companion object {

        const val BUNDLE_DATE_PICKER_DIALOG_TITLE_PARAM = "datePickerDialogTitle"
        const val BUNDLE_DATE_PICKER_MIN_DATE = "datePickerMinDate"
        const val BUNDLE_DATE_PICKER_MAX_DATE = "datePickerMaxDate"
        const val TAG = "datePickerDialog"

        /**
         * The default bound of 0 leaves the picker's own limit in place.
         */
        fun newInstance(title: String, minDate: Long = 0, maxDate: Long = 0): DatePickerFragment {
            return DatePickerFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_DATE_PICKER_DIALOG_TITLE_PARAM, title)
                    putLong(BUNDLE_DATE_PICKER_MIN_DATE, minDate)
                    putLong(BUNDLE_DATE_PICKER_MAX_DATE, maxDate)
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewDatePickerCustomDialogBinding.inflate(inflater, container, false)
        val dialogView = binding.root
        // Tapping outside does not close the dialog. Only Cancel, Set or a pause closes it.
        dialog?.setCanceledOnTouchOutside(false)
        return dialogView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next `onCreateView`, any access to `binding` would throw.
        _binding = null
    }

    override fun onPause() {
        // The dialog closes whenever the fragment pauses, for example when the app goes to the
        // background. A date not yet confirmed with Set is then lost.
        dismiss()
        super.onPause()
    }

    private fun setDialogDate(year: Int, month: Int, day: Int) {
        isDateSet = true
        this.year = year
        this.month = month
        this.day = day
    }

    /**
     * The string goes through `Utils.formatStringDayMonthYearToDate`. The date reaches the picker
     * only if this is called before `onViewCreated`, because `setup` reads it just once.
     */
    fun setDialogDate(dateWithSlashes: String) {
        with(Calendar.getInstance()) {
            time = Utils.formatStringDayMonthYearToDate(dateWithSlashes)
            setDialogDate(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
        }
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog as wide as the screen and as tall as its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Setup buttons, texts and datepicker
     */
    private fun setup() {
        binding.datePickerControl.apply {
            // The bounds are in milliseconds. For example, `newInstance(title, minDate = 0,
            // maxDate = t)` limits only the maximum.
            if(this@DatePickerFragment.minDate != 0L) {
                minDate = this@DatePickerFragment.minDate
            }
            if(this@DatePickerFragment.maxDate != 0L) {
                maxDate = this@DatePickerFragment.maxDate
            }
        }
        binding.tvDatePickerTitle.text = dialogTitle
        if(isDateSet) {
            // The preset is applied after the bounds are set.
            binding.datePickerControl.updateDate(year, month, day)
        }
        setupDialogBtnClickListeners()
        // The host context must implement `OnDatePickerListener`, or the cast throws. A null
        // context leaves the listener null.
        onDatePickerListener = context as OnDatePickerListener?
    }

    /**
     * Setup listeners
     */
    private fun setupDialogBtnClickListeners() {
        binding.btnDatePickerCancel.setOnClickListener {
            dismiss()
        }
        binding.btnDatePickerSet.setOnClickListener {
            onSetButtonClicked()
        }
    }

    /**
     * Callback function when set button is clicked
     */
    private fun onSetButtonClicked() {
        with(binding) {
            // The picker's month is zero-based, so picking 5 March gives month 2.
            year = datePickerControl.year
            month = datePickerControl.month
            day = datePickerControl.dayOfMonth
        }
        // Without a listener, the chosen date is only stored in the fields.
        onDatePickerListener?.let {
            it.onDateSelected(year, month, day)
        }
        dismiss()
    }

    /**
     * Uses the fixed `TAG`, so the fragment can be found again by that tag.
     */
    fun show(fragmentManager: FragmentManager) = super.show(fragmentManager, TAG)

}
