/*
 * Binds one access-right invitation into a row and forwards its button presses to a listener. The
 * received flag decides which e-mail shows, whether the accept button is visible, and what the
 * second button says and calls. The role text comes from matching the access-right type against
 * AccessRightType names. Rows compare by invitation id, so two rows for the same invitation count
 * as equal.
 */
package se.tormerio.feeder.ui.accessShare.invitations

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.InvitationsItemBinding
import se.tormerio.feeder.model.accessInvitations.AddAccessRightResourceRequest.AccessRightType

/**
 * Row of one pending invitation. A received one can be accepted or declined, a sent one only
 * cancelled.
 */
class InvitationsItemAdapter(
    val invitation: DUser.AccessRight,
    private val received: Boolean,
    var listener: OnInvitationItemClickListener? = null
): AbstractFlexibleItem<InvitationsItemAdapter.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.invitations_item
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The binding is recreated from the row's view on each bind, and the click listeners are
        // set again, so a recycled view acts on the invitation of the row it now shows.
        holder?.contentView?.let { contentView ->
            with(InvitationsItemBinding.bind(contentView)) {
                // A received invitation shows who sent it, a sent one whom it was sent to.
                tvInvitationEmail.text = if (received) invitation.inviterEmail else invitation.inviteeEmail
                tvInvitationAccessLevel.text = mapRoleToText(contentView.context, invitation.accessRightType)
                btnInvitationAccept.isVisible = received
                // A sent invitation uses the platform's Cancel string.
                btnInvitationDecline.setText(if (received) R.string.decline else android.R.string.cancel)
                btnInvitationAccept.setOnClickListener {
                    listener?.onInvitationAcceptClick(invitation)
                }
                btnInvitationDecline.setOnClickListener {
                    if (received) {
                        listener?.onInvitationDecline(invitation)
                    } else {
                        listener?.onInvitationCancel(invitation)
                    }
                }
            }
        }
    }

    private fun mapRoleToText(context: Context, role: String): String {
        // Matches the name exactly: "GUEST" gives the guest label, while "guest" or an unknown
        // type finds nothing and gives an empty string.
        return when(AccessRightType.values().find { it.name == role }) {
            AccessRightType.MANAGER -> context.getString(R.string.manager_role_label)
            AccessRightType.GUEST -> context.getString(R.string.guest_role_label)
            AccessRightType.USER -> context.getString(R.string.user_role_label)
            else -> ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is InvitationsItemAdapter) {
            // Two rows whose invitations both have a null id also count as equal.
            return other.invitation.id == invitation.id
        }
        return false
    }

    override fun hashCode(): Int {
        // Kept in step with equals: a null id hashes to 0.
        return invitation.id?.hashCode() ?: 0
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>?) :
        FlexibleViewHolder(view, adapter)
}
