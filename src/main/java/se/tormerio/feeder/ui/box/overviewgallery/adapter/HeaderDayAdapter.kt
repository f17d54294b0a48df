/*
 * Supplies a full-width, non-selectable section header for the overview gallery's FlexibleAdapter
 * list that shows one day string in bold. The adapter inflates gallery_adapter_header, builds a
 * ViewHolder through createViewHolder, then fills it in bindViewHolder; equality and hash depend
 * only on the day text.
 */
package se.tormerio.feeder.ui.box.overviewgallery.adapter

import android.graphics.Typeface
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.GalleryAdapterHeaderBinding

class HeaderDayAdapter  constructor(private val day: String) : AbstractHeaderItem<HeaderDayAdapter.ViewHolder>() {


    init {
        isHidden = false
        isSelectable = false
    }

    override fun getLayoutRes(): Int {
        return R.layout.gallery_adapter_header
    }

    /**
     * Returns a fixed view type instead of the inherited one; HeaderHourAdapter inflates the same
     * layout but keeps the inherited type, so the two header kinds report different view types.
     */
    override fun getItemViewType(): Int {
        return 15123123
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
        payloads: List<Any?>?
    ) {
        holder?.binding?.run {
            descriptionText.text = day
            descriptionText.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Day headers with the same text compare equal, and hashCode uses the same field so the two
     * stay consistent in hash-based lookups.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is HeaderDayAdapter) {
            other.day == day
        } else false
    }

    override fun hashCode(): Int {
        return day.hashCode()
    }

    /**
     * Taking every span makes the header fill a whole grid row, for example 3 of 3 columns.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }

    /**
     * Passes true as the sticky-header flag to FlexibleViewHolder.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>?) :
        FlexibleViewHolder(view, adapter, true) {
        val binding: GalleryAdapterHeaderBinding = GalleryAdapterHeaderBinding.bind(view)
    }
}
