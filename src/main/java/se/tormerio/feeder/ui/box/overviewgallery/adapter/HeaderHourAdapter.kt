/*
 * Supplies the section header that groups gallery images in the FlexibleAdapter list; each
 * ImageAdapter is built with one of these as its header. It uses the same layout and binding as
 * the day header but sets no bold text and keeps the inherited view type. Equality and hash come
 * from the description text alone.
 */
package se.tormerio.feeder.ui.box.overviewgallery.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.GalleryAdapterHeaderBinding

class HeaderHourAdapter constructor(private val sectionDescription: String) : AbstractHeaderItem<HeaderHourAdapter.ViewHolder>() {

    init {
        isHidden = false
        isSelectable = false
    }

    override fun getLayoutRes(): Int {
        return R.layout.gallery_adapter_header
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
        // No typeface is set here, so the text keeps whatever style the layout defines.
        holder?.binding?.descriptionText?.text = sectionDescription
    }

    /**
     * Headers with the same description compare equal; hashCode uses the same field to stay
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is HeaderHourAdapter) {
            other.sectionDescription == sectionDescription
        } else false
    }

    override fun hashCode(): Int {
        return sectionDescription.hashCode()
    }

    /**
     * Taking every span makes the header fill a complete grid row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>?, stickyHeader: Boolean = false) :
        FlexibleViewHolder(view, adapter, true) {
        /**
         * The binding is made once, when the holder is created, and reused on every bind.
         */
        val binding = GalleryAdapterHeaderBinding.bind(view)

    }
}
