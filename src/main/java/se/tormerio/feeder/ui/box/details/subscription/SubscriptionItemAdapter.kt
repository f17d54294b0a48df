/*
 * Displays one SubscriptionModel as a selectable row, grouped under a SubscriptionItemHeader in a
 * FlexibleAdapter list. bindViewHolder fills the row from the model and wires the more icon to
 * open the model's url. It also mirrors the adapter's selection state in a toggle indicator, and
 * ViewHolder.toggleActivation keeps that indicator in step when the selection changes later. While
 * nothing is selected, a renewal subscription preselects itself through the adapter's item click
 * listener. Item identity rests on the model id alone.
 */
package se.tormerio.feeder.ui.box.details.subscription

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import se.tormerio.feeder.App
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.BoxSubscriptionViewItemBinding

class SubscriptionItemAdapter(val model: SubscriptionModel, header: SubscriptionItemHeader) :
    AbstractSectionableItem<SubscriptionItemAdapter.ViewHolder, SubscriptionItemHeader
>(header) {

    class ViewHolder(view: View?, adapter: FlexibleAdapter<out IFlexible<*>>?) : FlexibleViewHolder(view, adapter) {

        override fun toggleActivation() {
            super.toggleActivation()
            val binding = BoxSubscriptionViewItemBinding.bind(contentView)
            // Reads the adapter's selection for the current position, so the indicator follows the
            // selection state after the activation toggle rather than the state set at bind time.
            binding.selectionIndicator.isChecked = mAdapter.isSelected(flexibleAdapterPosition)
            binding.selectionIndicator.postInvalidate()
        }
    }

    override fun isSelectable(): Boolean {
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.box_subscription_view_item
    }

    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                                holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.let { holder ->
            holder.contentView?.let { view ->
                val binding = BoxSubscriptionViewItemBinding.bind(view)
                // The price view is hidden when costInString is null or empty, and the numeric
                // cost field is not shown here.
                binding.subscriptionPrice.isVisible = !model.costInString.isNullOrEmpty()
                binding.subscriptionPrice.text = model.costInString
                binding.subscriptionName.text = model.name
                binding.newExpirationDate.text = holder.itemView.context.resources.getString(R.string.box_subscription_item_expiration_date, model.expirationDate)
                binding.moreIcon.setOnClickListener {
                    // The intent is started from the application instance rather than an Activity,
                    // which is why FLAG_ACTIVITY_NEW_TASK is set on it.
                    App.getInstance().startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(model.url)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
                binding.selectionIndicator.isChecked = adapter?.isSelected(position) == true
                // Preselect the renewal subscription while nothing is selected yet
                adapter?.let {
                    // This runs only when the adapter has no selection and the model is a renewal.
                    // The click listener, if set, is invoked as if the row were tapped. Because
                    // binding repeats, this fires again on every bind of a renewal row until
                    // something is selected.
                    if (it.getSelectedItemCount() == 0 && model.isRenewal) {
                        binding.selectionIndicator.isChecked = true
                        it.mItemClickListener?.onItemClick(holder.itemView, position)
                    }
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SubscriptionItemAdapter) {
            // Two items are equal when their model ids match, even if the name, cost or other
            // fields differ, and hashCode uses the same id.
            other.model.id == model.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }
}
