/*
 * Section header item that shows a fixed title above the subscription rows in a FlexibleAdapter
 * list. The constructor text is written into the header binding on each bind. Equality and hash
 * code rest on that text alone, so two headers with the same text count as the same section.
 */
package se.tormerio.feeder.ui.box.details.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.BoxSubscriptionViewItemHeaderBinding

class SubscriptionItemHeader(private val text: String) : AbstractHeaderItem<SubscriptionItemHeader.ViewHolder>() {

    /**
     * Forces the header to be shown and excludes it from selection, unlike the subscription rows
     * beneath it, which are selectable.
     */
    init {
        isHidden = false
        isSelectable = false
    }

    class ViewHolder(view: View?, adapter: FlexibleAdapter<out IFlexible<*>>?) :
        FlexibleViewHolder(view, adapter)

    override fun getLayoutRes(): Int {
        return R.layout.box_subscription_view_item_header
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?, position: Int, payloads: MutableList<Any>?
    ) {
        holder?.let {
            val binding = BoxSubscriptionViewItemHeaderBinding.bind(it.contentView)
            binding.header.text = text
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SubscriptionItemHeader) {
            other.text == text
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
