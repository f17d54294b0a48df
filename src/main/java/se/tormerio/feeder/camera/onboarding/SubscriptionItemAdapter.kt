/*
 * Describes one subscription type as a selectable row in a FlexibleAdapter list. Binding fills in
 * the description and the price with its currency. When the item has an info URL, the row shows an
 * icon that opens that URL in an external viewer. The view holder keeps the row's selection
 * indicator in step with the adapter's selection each time the row is activated, so the checked
 * state mirrors whichever item the adapter holds as selected.
 */
package se.tormerio.feeder.camera.onboarding

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.CameraSubscriptionItemBinding
import se.tormerio.feeder.model.SubscriptionTypeResponse

class SubscriptionItemAdapter(val info: SubscriptionTypeResponse.SubscriptionDetails): AbstractFlexibleItem<SubscriptionItemAdapter.ViewHolder>() {
    class ViewHolder(private val view: View, adapter: FlexibleAdapter<out IFlexible<*>>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * After the base class toggles activation, the indicator is set from the adapter's
         * selection for this position, so a selected row shows as checked.
         */
        override fun toggleActivation() {
            super.toggleActivation()
            val binding = CameraSubscriptionItemBinding.bind(contentView)
            binding.selectionIndicator.isChecked = mAdapter.isSelected(flexibleAdapterPosition)
            binding.selectionIndicator.postInvalidate()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val binding = holder?.contentView?.let { CameraSubscriptionItemBinding.bind(it) }
        binding?.apply {
            subscriptionDescription.text = info.description
            // Joins the display cost and currency with a space, e.g. "99" and "SEK" give "99 SEK".
            subscriptionPrice.text = "${info.costDisplayString} ${info.currency}"
            // A non-null URL gets a click handler and shows the icon; an empty URL is hidden again
            // by the check below.
            info.infoUrl?.let { infoUrl ->
                moreIcon.setOnClickListener { App.getInstance().startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(infoUrl)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }

                ) }
                moreIcon.visibility = View.VISIBLE
            }
            if (info.infoUrl.isNullOrEmpty()) {
                moreIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Lets the adapter select these rows, which is what toggleActivation reads back.
     */
    override fun isSelectable() = true

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    /**
     * Rows are equal when their subscription ids match, whatever the other details are.
     */
    override fun equals(other: Any?) =
        other is SubscriptionItemAdapter && other.info.id == info.id

    override fun getLayoutRes(): Int = R.layout.camera_subscription_item
}
