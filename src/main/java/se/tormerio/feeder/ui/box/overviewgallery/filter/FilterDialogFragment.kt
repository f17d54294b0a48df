/*
 * Shows a dialog with one checkbox per gallery filter and reports the result through
 * OnFilterDialogActionListener. newInstance stores the filter list in the arguments; the lazy
 * galleryFilters reads it back, the checkboxes built in onViewCreated write their state straight
 * into those filter objects, and Done hands that same list to the listener. The listener is kept
 * only in a field, so it must be set with setItemClickListener after creation. Cancel, Clear all,
 * Done and any pause all dismiss the dialog.
 */
package se.tormerio.feeder.ui.box.overviewgallery.filter

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout

import java.util.ArrayList

import se.tormerio.feeder.databinding.DialogOverviewGalleryFilterBinding
import se.tormerio.feeder.model.mardao.GalleryFilter
import se.tormerio.feeder.ui.base.BaseDialogFragment

class FilterDialogFragment : BaseDialogFragment() {

    /**
     * Read once on first use; from API 33 the overload taking the class is used, and older
     * versions use the deprecated untyped call. The cast needs the arguments to hold the list that
     * newInstance puts there.
     */
    private val galleryFilters by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(BUNDLE_KEY_FILTERS, GalleryFilter::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelableArrayList<GalleryFilter>(BUNDLE_KEY_FILTERS)
        }) as MutableList<GalleryFilter>
    }

    private var _binding: DialogOverviewGalleryFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: DialogOverviewGalleryFilterBinding get() = _binding!!

    private var onFilterDialogActionListener: OnFilterDialogActionListener? = null
    fun setItemClickListener(onFilterDialogActionListener: OnFilterDialogActionListener) {
        this.onFilterDialogActionListener = onFilterDialogActionListener
    }


    companion object {
        const val TAG = "FilterDialogFragment"
        private const val BUNDLE_KEY_FILTERS: String = "BUNDLE_KEY_FILTERS"


        fun newInstance(filters: List<GalleryFilter>): FilterDialogFragment {
            val fragment = FilterDialogFragment()
            val bundle = Bundle()
            // Wrapped in an ArrayList because putParcelableArrayList takes that type.
            bundle.putParcelableArrayList(BUNDLE_KEY_FILTERS, ArrayList(filters))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogOverviewGalleryFilterBinding.inflate(inflater, container, false)
        val view: View = binding.root
        // Taps outside the dialog do not close it, and the title bar is removed before the view is
        // shown.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart, once the dialog window exists, so the dialog spans the screen width and
        // wraps its content height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onPause() {
        dismiss() // Always dismiss on pause
        super.onPause()
    }

    private fun setup() {
        setupCheckBoxList()
        setupDialogBtnClickListeners()
    }

    private fun setupCheckBoxList() {
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // These margins are in pixels, not dp, and every checkbox shares this one params object.
        layoutParams.topMargin = 8
        layoutParams.bottomMargin = 8

        // For a list of three filters this adds three checkboxes in list order, each starting from
        // its filter's isSelected value.
        galleryFilters.forEachIndexed { index, filter ->
            val checkBox = CheckBox(context)
            checkBox.layoutParams = layoutParams
            checkBox.setText(GalleryFilter.Filter.from(filter.id).displayName)
            checkBox.isChecked = galleryFilters[index].isSelected
            // Each toggle updates the filter at its index at once, so the list holds the edits
            // before Done is pressed; Cancel only dismisses and does not reset them.
            checkBox.setOnCheckedChangeListener { _, state ->
                galleryFilters[index].isSelected = state
            }
            binding.checkBoxContainer.addView(checkBox)
        }
    }

    private fun setupDialogBtnClickListeners() {
        binding.btnNumberPickerCancel.setOnClickListener { dismiss() }
        binding.btnNumberPickerSet.setOnClickListener { onDoneButtonClicked() }
        binding.tvFilterDialogClearAll.setOnClickListener { onClearAllClicked() }
    }

    private fun onDoneButtonClicked() {
        // Passes the edited list itself, then closes.
        onFilterDialogActionListener?.onFilterDoneClicked(galleryFilters)
        dismiss()
    }

    private fun onClearAllClicked() {
        // The listener gets no list here and the checkboxes are not reset; any clearing is left to
        // the listener.
        onFilterDialogActionListener?.onFilterClearAllClicked()
        dismiss()
    }

}
