/*
 * Shows one access right as a row in a FlexibleAdapter list: on binding it fills in the other
 * party's email, a role label and an optional expiry date, and wires the option button. The
 * `accessToMe` flag decides which email is shown, which email filtering matches against, and which
 * listener callback a tap on the option button reaches. Rows are identified by the access right's
 * id.
 */
package se.tormerio.feeder.ui.accessShare.connections

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ConnectionsItemBinding
import se.tormerio.feeder.model.accessInvitations.AddAccessRightResourceRequest.AccessRightType
import se.tormerio.feeder.utils.Utils

/**
 * Holds one access right together with its direction, and forwards option taps to `listener` when
 * one is set.
 */
class ConnectionsItemAdapter(
    val connection: DUser.AccessRight,
    private val accessToMe: Boolean,
    var listener: OnConnectionItemClickListener? = null
): AbstractFlexibleItem<ConnectionsItemAdapter.ViewHolder>(),
    IFilterable<String> {

    /**
     * When the connection grants access to me, the other party is the invitee, so the row shows
     * the invitee's email. Otherwise it shows the inviter's.
     */
    private val shownEmail get() = if (accessToMe) connection.inviteeEmail else connection.inviterEmail

    override fun getLayoutRes(): Int {
        return R.layout.connections_item
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // When the holder or its content view is null, nothing is bound.
        holder?.contentView?.let { contentView ->
            with(ConnectionsItemBinding.bind(contentView)) {
                tvConnectionEmail.text = shownEmail
                tvConnectionAccessLevel.text = mapRoleToText(holder.itemView.context, connection.accessRightType)
                // Holders are recycled, so the expiry text is cleared first. Without this, a row
                // with no expiry could keep the date of an earlier item.
                tvConnectionExpireDate.text = ""
                connection.expires?.let {
                    // The label is set only when an expiry exists. A null expiry leaves this field
                    // empty.
                    tvConnectionExpireDate.text = root.context.getString(R.string.access_share_expires_in_title) + Utils.formatDateToDayMonthYear(it)
                }
                // The lambda reads `listener` when the tap happens, so a listener assigned after
                // binding still receives it.
                btnConnectionOption.setOnClickListener {
                    onConnectionOptionClick()
                }
            }
        }
    }

    private fun mapRoleToText(context: Context, role: String): String {
        // The role must equal an enum name exactly, with case counting: "GUEST" gives the guest
        // label, while "guest" or an unknown role finds nothing and leaves the field empty.
        return when(AccessRightType.values().find { it.name == role }) {
            AccessRightType.MANAGER -> context.getString(R.string.manager_role_label)
            AccessRightType.GUEST -> context.getString(R.string.guest_role_label)
            AccessRightType.USER -> context.getString(R.string.user_role_label)
            else -> ""
        }
    }

    private fun onConnectionOptionClick() {
        // Of the two listener callbacks, only one fires per tap, and `accessToMe` picks which.
        // With no listener, the tap does nothing.
        if(accessToMe) {
            onConnectionToMeOptionClick()
        } else {
            onConnectionToOtherOptionClick()
        }
    }

    private fun onConnectionToOtherOptionClick() {
        listener?.onConnectionOptionToOthersClick(connection)
    }

    private fun onConnectionToMeOptionClick() {
        listener?.onConnectionOptionToMeClick(connection)
    }

    /**
     * Equality looks only at the access right's id. Two items with the same id count as equal even
     * if their direction or listener differs.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ConnectionsItemAdapter) {
            return other.connection.id == connection.id
        }
        return false
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>?) :
        FlexibleViewHolder(view, adapter)

    override fun filter(constraint: String?): Boolean {
        /**
         * Matching uses the email shown on the row and ignores case. A null or empty constraint
         * matches every item.
         */
        return shownEmail.contains(constraint ?: "", true)
    }
}
