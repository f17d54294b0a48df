/*
 * Collects an invitee email, a role and an optional expiration date, and passes them to the shared
 * view model as an access-right invitation. onCreate builds the role label map before setupView,
 * which fills the form from an AccessRight in the intent extra, if one was given. The save menu
 * item triggers validation and the request. The observer on isAccessShareAdded hides the progress
 * bar and either closes the screen or shows a toast. Picked dates are written to the same text
 * field that the save step parses.
 */
package se.tormerio.feeder.ui.accessShare.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityAddEditAccessBinding
import se.tormerio.feeder.model.accessInvitations.AddAccessRightResourceRequest
import se.tormerio.feeder.ui.accessShare.AccessShareVM
import se.tormerio.feeder.ui.accessShare.datepicker.DatePickerFragment
import se.tormerio.feeder.ui.accessShare.datepicker.OnDatePickerListener
import se.tormerio.feeder.ui.base.BaseActionBarActivity
import se.tormerio.feeder.utils.Utils
import java.util.Calendar

class AddEditAccessActivity : BaseActionBarActivity(), OnDatePickerListener {

    private val vm: AccessShareVM by viewModel()
    private var addMenuItem: MenuItem? = null
    private lateinit var binding: ActivityAddEditAccessBinding
    /**
     * Maps each localized role label shown in the dropdown to its role value from vm.roles; it
     * must be set before setupView reads it.
     */
    private lateinit var roleLabels: Map<String, String>

    /**
     * Read once on first use; it is null when launch was given null, so the form then starts
     * empty.
     */
    private val accessRightInfo: DUser.AccessRight? by lazy {
        @Suppress("DEPRECATION")
        intent.extras?.getSerializable(EXTRA_ACCESS_RIGHT_INFO) as DUser.AccessRight?
    }

    /**
     * Only email and role are required; the expiration field is not checked here.
     */
    private fun isFormFilled() = !binding.tvAccessEmailAddress.text.isNullOrEmpty() && !binding.tvAutoCompleteAccessRole.text.isNullOrEmpty()

    private fun onSaveClick() {
        if (isFormFilled()) {
            binding.progressBar.visibility = View.VISIBLE
            // With the switch off, expires is null; with it on, the field text is parsed back in
            // the day-month-year form that setupView and onDateSelected write.
            val expirationDate = if (binding.swAccessExpirationDate.isChecked) {
                Utils.formatStringDayMonthYearToDate(binding.tvAccessExpireDate.text.toString())
            } else null
            val emailAddress = binding.tvAccessEmailAddress.text.toString().trim()
            // The field holds a label, so it is turned back into a role value; the !! throws if
            // the text is not one of the map's keys.
            val role: String = roleLabels[binding.tvAutoCompleteAccessRole.text.toString()]!!

            vm.addAccessRightInvitation(
                AddAccessRightResourceRequest(
                    userEmail = emailAddress,
                    accessRightType = role,
                    expires = expirationDate
                )
            )
        } else {
            showErrorDialog()
        }
    }

    private fun setupNavigationBar() {
        val upperToolbar = binding.toolbarContainer.actionBar
        upperToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(upperToolbar)
    }

    private fun setupObservers() {
        vm.isAccessShareAdded.observe(this) {
            binding.progressBar.visibility = View.GONE
            // A null value counts as failure here, same as false.
            if (it == true) finish()
            else Toast.makeText(this, R.string.an_error_occured, Toast.LENGTH_LONG).show()
        }
    }

    private fun setupView() {
        setupNavigationBar()
        // wire the autocompleteTextView
        val dropdownItems: List<String> = roleLabels.filter { entry -> entry.key != "OWNER" }.keys.toList()
        val adapter =
            ArrayAdapter(this, R.layout.fragment_signup_p1_dropdown_textview, dropdownItems)
        binding.tvAutoCompleteAccessRole.setAdapter(adapter)
        binding.tvAccessEmailAddress.setText(accessRightInfo?.inviteeEmail)
        // Reverse lookup from the stored role value to its label; with no match the field is set
        // to null. Passing false keeps the dropdown from filtering on this text.
        binding.tvAutoCompleteAccessRole.setText(roleLabels.entries.find { it.value == accessRightInfo?.accessRightType }?.key, false)
        // Not focusable, so the role is chosen from the adapter list rather than typed.
        binding.tvAutoCompleteAccessRole.isFocusable = false

        // Expiration date
        if (accessRightInfo?.expires != null) {
            binding.swAccessExpirationDate.isChecked = true
            binding.inputAccessExpireDate.visibility = View.VISIBLE
            binding.tvAccessExpireDate.setText(Utils.formatDateToDayMonthYear(accessRightInfo?.expires))
        } else {
            binding.swAccessExpirationDate.isChecked = false
            binding.inputAccessExpireDate.visibility = View.GONE
            // Even with no expiry, the hidden field gets today's date, so turning the switch on
            // gives a parseable default.
            binding.tvAccessExpireDate.setText(Utils.formatDateToDayMonthYear(Calendar.getInstance().time))
        }

        binding.swAccessExpirationDate.setOnCheckedChangeListener { _, isChecked ->
            binding.inputAccessExpireDate.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        binding.tvAccessExpireDate.setOnClickListener {
            showDatePicker(binding.tvAccessExpireDate.text.toString())
        }
    }

    private fun showDatePicker(selectedDate: String) {
        val title = getString(R.string.access_tab_date_picker_title)
        val date = Calendar.getInstance().time
        // The picker starts at the current time unless the field already holds a date, which then
        // replaces it.
        val picker = DatePickerFragment.newInstance(title, date.time)

        if (selectedDate.isNotEmpty()) {
            picker.setDialogDate(selectedDate)
        }

        picker.show(supportFragmentManager)
    }

    private fun showErrorDialog(): AlertDialog =
        AlertDialog.Builder(this)
            .setTitle(R.string.add_access_error_dialog_title)
            .setMessage(R.string.add_access_error_dialog_msg)
            .setPositiveButton(android.R.string.ok) { di, _ ->
                di.dismiss()
            }
            .show()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Labels are tied to vm.roles by position, so roles needs at least three entries in
        // manager, user, guest order.
        roleLabels = mapOf(
            getString(R.string.manager_role_label) to vm.roles[0],
            getString(R.string.user_role_label) to vm.roles[1],
            getString(R.string.guest_role_label) to vm.roles[2]
        )
        setupView()
        setupObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onDateSelected(year: Int, month: Int, day: Int) {
        binding.tvAccessExpireDate.setText(Utils.formatDateToDayMonthYear(Utils.convertToDate(year, month, day)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_save -> {
                onSaveClick()
                true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Renames the save action to the send label each time the menu is prepared.
        addMenuItem = menu?.findItem(R.id.action_save)
        addMenuItem?.let {
            it.title = getString(R.string.action_send)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun requireSignedin(): Boolean = true

    companion object {

        const val EXTRA_ACCESS_RIGHT_INFO = "extraAccessRightInfo"

        /**
         * Pass null to create a new invitation, or an existing AccessRight to prefill the form; it
         * travels as a Serializable extra.
         */
        fun launch(context: Context, accessRightInfo: DUser.AccessRight?) {
            val intent = Intent(context, AddEditAccessActivity::class.java)
            intent.putExtra(EXTRA_ACCESS_RIGHT_INFO, accessRightInfo)
            context.startActivity(intent)
        }
    }
}
