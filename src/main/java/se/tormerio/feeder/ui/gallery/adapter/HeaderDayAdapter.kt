/*
 * Defines a header item for a FlexibleAdapter gallery list that shows one day label in bold across
 * a whole row. The library calls getLayoutRes and createViewHolder to build the row, then
 * bindViewHolder to fill the label from the stored string. equals compares only that string, so
 * two headers with the same label count as the same item.
 */
package se.tormerio.feeder.ui.gallery.adapter

import android.graphics.Typeface
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.GalleryAdapterHeaderBinding

class HeaderDayAdapter(private val day: String) :
    AbstractHeaderItem<HeaderDayAdapter.ViewHolder?>() {

    /**
     * Headers are shown from the start and can never be selected.
     */
    init {
        isHidden = false
        isSelectable = false
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {

        holder?.contentView?.let {
            with(GalleryAdapterHeaderBinding.bind(it)) {
                descriptionText.text = day

                // Bold is set in code because the hour header binds the same layout and does not
                // set it.
                descriptionText.setTypeface(null, Typeface.BOLD)
            }
        }
    }
    /**
     * Returning the full span count makes the header fill an entire grid row, e.g. all 3 cells
     * when the grid has 3 columns.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }

    override fun getLayoutRes(): Int {
        return R.layout.gallery_adapter_header
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>>?
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    // Own view type, so day headers are kept apart from the other header items
    override fun getItemViewType(): Int {
        return 15123123
    }

    class ViewHolder(view: View?, adapter: FlexibleAdapter<*>?) :
        FlexibleViewHolder(view, adapter, true)

    override fun equals(other: Any?): Boolean {
        return if (other is HeaderDayAdapter) {
            other.day == day
        } else {
            false
        }
    }
}
