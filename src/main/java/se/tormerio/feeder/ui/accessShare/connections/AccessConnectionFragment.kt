/*
 * Shows two lists of access connections, the rows the view model prepares "to me" and "to others",
 * and lets the user edit, delete or revoke an entry. On each resume the fragment asks the
 * activity-scoped AccessShareVM for user data. When the current user arrives, it is saved to
 * PrefUtils and the VM is told to prepare access data, whose two LiveData streams rebuild the
 * adapters. A row tap comes back through the OnConnectionItemClickListener callbacks and opens a
 * bottom sheet. Delete or revoke goes through a confirmation dialog, and a finished deletion
 * reloads user data, which rebuilds both lists.
 */
package se.tormerio.feeder.ui.accessShare.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import eu.davidea.flexibleadapter.FlexibleAdapter
import se.valrira.lroi.auth.model.DUser.AccessRight
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ConnectionsToMeBottomSheetLayoutBinding
import se.tormerio.feeder.databinding.ConnectionsToOthersBottomSheetLayoutBinding
import se.tormerio.feeder.databinding.FragmentAccessConnectionBinding
import se.tormerio.feeder.model.accessInvitations.DeleteAccessRightResourceRequest
import se.tormerio.feeder.ui.accessShare.AccessShareVM
import se.tormerio.feeder.ui.accessShare.add.AddEditAccessActivity
import se.tormerio.feeder.ui.base.BaseFragment
import se.tormerio.feeder.utils.PrefUtils

class AccessConnectionFragment : BaseFragment(), OnConnectionItemClickListener {

    private var _binding: FragmentAccessConnectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws,
     * which is why every observer is tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the same VM instance and its data survive when this
     * fragment's view is recreated.
     */
    private val vm by activityViewModels<AccessShareVM>()
    /**
     * The adapters belong to the fragment, not the view, so they outlive onDestroyView and are
     * reattached to the new RecyclerViews in setupRecyclerView.
     */
    private val connectionsToMyDevicesAdapter = FlexibleAdapter(listOf<ConnectionsItemAdapter>())
    private val connectionsToOtherDevicesAdapter = FlexibleAdapter(listOf<ConnectionsItemAdapter>())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        // Fills both lists at once from whatever the VM already holds, so the screen is not blank
        // until the LiveData emits.
        setupRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccessConnectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made in AddEditAccessActivity after the user
        // returns from it.
        vm.getUserData()
        binding.progressBar.isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupObservers() {
        vm.currentUser.observe(viewLifecycleOwner) {
            PrefUtils.setCurrentUser(context, it)
            binding.progressBar.isVisible = false
            // Starts the chain that ends in the connectionsToMyDevices and
            // connectionsToOtherDevices observers below.
            vm.prepareAccessData()
        }

        vm.onUserDataError.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = false
        }

        vm.connectionsToMyDevices.observe(viewLifecycleOwner) {
            // The emitted value is ignored. The rows are rebuilt by asking the VM again, which
            // also binds this fragment as the click listener.
            setupConnectionsToMyDevicesDataSet()
        }

        vm.connectionsToOtherDevices.observe(viewLifecycleOwner) {
            setupConnectionsToOtherDevicesDataSet()
        }

        vm.isAccessShareDeleted.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = false
            // Refetching user data makes currentUser emit again, which prepares access data and
            // refreshes both lists without the deleted entry.
            vm.getUserData()
        }

    }

    private fun setupRecyclerView() {
        with(binding) {
            rvConnectionsToMyDevices.layoutManager = LinearLayoutManager(context)
            rvConnectionsToMyDevices.adapter = connectionsToMyDevicesAdapter
            setupConnectionsToMyDevicesDataSet()

            rvConnectionsToOtherDevices.layoutManager = LinearLayoutManager(context)
            rvConnectionsToOtherDevices.adapter = connectionsToOtherDevicesAdapter
            setupConnectionsToOtherDevicesDataSet()
        }
    }

    private fun setupConnectionsToMyDevicesDataSet() {

        // Passing this makes each row report its option clicks back to
        // onConnectionOptionToMeClick.
        val connections = vm.prepareConnectionToMeItemData(this)
        connectionsToMyDevicesAdapter.updateDataSet(connections)


        with(binding) {
            handleEmptyList(rvConnectionsToMyDevices, connectionsToMyDevicesEmpty, connections)
        }

    }

    private fun setupConnectionsToOtherDevicesDataSet() {

        // Rows built here report their option clicks to onConnectionOptionToOthersClick.
        val connections = vm.prepareConnectionToOtherItemData(this)
        connectionsToOtherDevicesAdapter.updateDataSet(connections)


        with(binding) {
            handleEmptyList(rvConnectionsToOtherDevices, connectionsToOtherDevicesEmpty, connections)
        }
    }


    /**
     * Shows exactly one of the list or its placeholder layout. For example, an empty list hides
     * the RecyclerView and shows the placeholder, and a one-item list does the reverse.
     */
    private fun handleEmptyList(
        view: RecyclerView,
        layout: ConstraintLayout,
        list: List<ConnectionsItemAdapter>
    ) {
        if (list.isEmpty()) {
            view.isVisible = false
            layout.isVisible = true
        } else {
            view.isVisible = true
            layout.isVisible = false
        }
    }

    private fun goToEditAccess(access: AccessRight) {
        // When the fragment is detached, context is null and nothing is launched.
        context?.let {
            AddEditAccessActivity.launch(it, access)
        }
    }

    /**
     * Returns the shown dialog, or null when detached. The shown callers ignore the result.
     */
    private fun showDeleteConfirmationDialog(access: AccessRight): AlertDialog? {
        return context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.delete_access_dialog_title)
                .setMessage(R.string.delete_access_dialog_msg)
                .setPositiveButton(R.string.delete) { dialog, _ ->
                    dialog.dismiss()
                    // The bar stays visible until isAccessShareDeleted emits. The request is built
                    // from the selected row's userId and targetUserId.
                    binding.progressBar.isVisible = true

                    vm.deleteAccess(
                        DeleteAccessRightResourceRequest(
                            userId = access.userId,
                            targetUserId = access.targetUserId
                        )
                    )
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * This sheet offers edit, delete and cancel, and each option dismisses the sheet before
     * acting. The sheet is shown only when both context and activity are present.
     */
    private fun openConnectionOptionToMeDialog(access: AccessRight) {
        context?.let {
            val modalLayoutManager = BottomSheetDialog(it)
            activity?.layoutInflater?.let { layoutInflater ->
                val modalLayout =
                    ConnectionsToMeBottomSheetLayoutBinding.inflate(layoutInflater)
                modalLayoutManager.setContentView(modalLayout.root)
                modalLayout.apply {
                    tvMyDevicesBottomSheetEdit.setOnClickListener {
                        modalLayoutManager.dismiss()
                        goToEditAccess(access)
                    }
                    tvMyDevicesBottomSheetDelete.setOnClickListener {
                        modalLayoutManager.dismiss()
                        showDeleteConfirmationDialog(access)
                    }
                    tvMyDevicesBottomSheetCancel.setOnClickListener {
                        modalLayoutManager.dismiss()
                    }
                }

                modalLayoutManager.show()
            }
        }
    }

    /**
     * Unlike the "to me" sheet, this one has no edit option. Revoke reuses the same delete
     * confirmation and the same request.
     */
    private fun openConnectionOptionToOthersDialog(access: AccessRight) {
        context?.let {
            val modalLayoutManager = BottomSheetDialog(it)
            activity?.layoutInflater?.let { layoutInflater ->
                val modalLayout =
                    ConnectionsToOthersBottomSheetLayoutBinding.inflate(layoutInflater)
                modalLayoutManager.setContentView(modalLayout.root)
                modalLayout.apply {
                    tvOthersBottomSheetRevoke.setOnClickListener {
                        modalLayoutManager.dismiss()
                        showDeleteConfirmationDialog(access)
                    }
                    tvOthersBottomSheetCancel.setOnClickListener {
                        modalLayoutManager.dismiss()
                    }
                }

                modalLayoutManager.show()
            }
        }
    }

    override fun onConnectionOptionToMeClick(accessRightInfo: AccessRight) {
        openConnectionOptionToMeDialog(accessRightInfo)
    }

    override fun onConnectionOptionToOthersClick(accessRightInfo: AccessRight) {
        openConnectionOptionToOthersDialog(accessRightInfo)
    }

    companion object {
        /**
         * Takes no arguments, because all data comes from the shared VM.
         */
        fun newInstance(): Fragment {
            return AccessConnectionFragment()
        }
    }
}
