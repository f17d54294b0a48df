/*
 * Shows two lists, one for invitations received and one for invitations sent, each with its own
 * FlexibleAdapter. The shared view model builds the rows and gets this fragment as their click
 * listener. When the view model's received or sent data changes, the matching list is rebuilt and
 * swapped with its empty-state layout. Accepting or removing an invitation shows a progress bar
 * and sends the request through the view model; the bar is hidden when the approved or deleted
 * signal fires.
 */
package se.tormerio.feeder.ui.accessShare.invitations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import se.valrira.lroi.auth.model.DUser.AccessRight
import se.tormerio.feeder.databinding.FragmentAccessInvitationsBinding
import se.tormerio.feeder.model.accessInvitations.ApproveAccessRightRequest
import se.tormerio.feeder.model.accessInvitations.DeleteAccessRightResourceRequest
import se.tormerio.feeder.ui.accessShare.AccessShareVM
import se.tormerio.feeder.ui.base.BaseFragment

/**
 * Lists the invitations this user received and sent; the lists come from the activity's view
 * model, which splits them out of the current user.
 */
class AccessInvitationFragment : BaseFragment(), OnInvitationItemClickListener {

    private var _binding: FragmentAccessInvitationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this fragment shares the view model instance with other fragments
     * in the same activity.
     */
    private val vm by activityViewModels<AccessShareVM>()
    /**
     * Created with the fragment, not with its view, so the adapters outlive a destroyed view and
     * are attached again by setupRecyclerView on the next one.
     */
    private val invitationsReceivedAdapter = FlexibleAdapter(listOf<InvitationsItemAdapter>())
    private val invitationsSentAdapter = FlexibleAdapter(listOf<InvitationsItemAdapter>())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccessInvitationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not
        // registered twice after the view is recreated.
        setupObservers()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupObservers() {
        // The emitted value is ignored; each change rebuilds the list from the view model.
        vm.invitationsReceived.observe(viewLifecycleOwner) {
            setupInvitationsReceivedDataSet()
        }

        vm.invitationsSent.observe(viewLifecycleOwner) {
            setupInvitationsSentDataSet()
        }

        // An answered or removed invitation is reflected by reloading the user data.
        vm.isAccessShareApproved.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = false
            vm.getUserData()
        }

        vm.isAccessShareDeleted.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = false
            vm.getUserData()
        }
    }

    private fun setupRecyclerView() {
        with(binding) {
            rvInvitationsReceived.layoutManager = LinearLayoutManager(context)
            rvInvitationsReceived.adapter = invitationsReceivedAdapter
            // Fills the list right away instead of waiting for the first observer callback.
            setupInvitationsReceivedDataSet()

            rvInvitationsSent.layoutManager = LinearLayoutManager(context)
            rvInvitationsSent.adapter = invitationsSentAdapter
            setupInvitationsSentDataSet()
        }
    }

    private fun setupInvitationsReceivedDataSet() {
        // Passing this makes the fragment the listener for the buttons on each row.
        val invitations = vm.prepareInvitationReceivedItemData(this)
        invitationsReceivedAdapter.updateDataSet(invitations)

        with(binding) {
            handleEmptyList(rvInvitationsReceived, invitationsReceivedEmpty, invitations)
        }
    }

    private fun setupInvitationsSentDataSet() {
        val invitations = vm.prepareInvitationSentItemData(this)
        invitationsSentAdapter.updateDataSet(invitations)

        with(binding) {
            handleEmptyList(rvInvitationsSent, invitationsSentEmpty, invitations)
        }
    }

    private fun handleEmptyList(
        view: RecyclerView,
        layout: ConstraintLayout,
        list: List<InvitationsItemAdapter>
    ) {
        // Exactly one of the two views shows: the list when it has rows, the empty layout when it
        // has none.
        view.isVisible = list.isNotEmpty()
        layout.isVisible = list.isEmpty()
    }

    private fun deleteInvitation(invite: AccessRight) {
        // Hidden again by the isAccessShareDeleted observer.
        binding.progressBar.isVisible = true
        vm.deleteAccess(
            DeleteAccessRightResourceRequest(
                userId = invite.userId,
                targetUserId = invite.targetUserId
            )
        )
    }

    override fun onInvitationAcceptClick(invite: AccessRight) {
        binding.progressBar.isVisible = true
        vm.approveAccess(
            ApproveAccessRightRequest(
                userId = invite.userId,
                targetUserId = invite.targetUserId
            )
        )
    }

    /**
     * Declining a received invitation and cancelling a sent one both remove the access right with
     * the same delete request, built from its userId and targetUserId.
     */
    override fun onInvitationDecline(invite: AccessRight) {
        deleteInvitation(invite)
    }

    override fun onInvitationCancel(invite: AccessRight) {
        deleteInvitation(invite)
    }

    companion object {
        fun newInstance(): Fragment {
            return AccessInvitationFragment()
        }
    }
}
