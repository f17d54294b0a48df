/*
 * Adapter item used as the "loading more" row of a list. It fills the whole row, binds a fixed
 * loading text and treats all instances as equal.
 */
package se.tormerio.feeder.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.LoadMoreItemBinding

class LoadMoreProgressItem : AbstractFlexibleItem<LoadMoreProgressItem.ViewHolder>() {
    /**
     * Returning the full span count makes the item take a whole row in a grid. For example, with a
     * spanCount of 3 it covers all 3 columns.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount

    override fun getLayoutRes() = R.layout.load_more_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder? = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: List<Any>?) {
        holder?.contentView?.let {
            val binding = LoadMoreItemBinding.bind(it)
            // The text comes from the loading_data resource and is set again on every bind,
            // whatever the position or payloads.
            binding.progressText.text =  it.context.resources.getText(R.string.loading_data)
        }
    }

    /**
     * The false argument marks this holder as not being a sticky header.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<out RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter, false)

    /**
     * Any two instances compare equal, so the adapter sees every LoadMoreProgressItem as the same
     * item.
     */
    override fun equals(other: Any?): Boolean {
        return other is LoadMoreProgressItem
    }
}
