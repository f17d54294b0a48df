/*
 * Defines the section header that gallery image items are tied to. It shows one text label across
 * a full row, using the same layout as the day header but without bold. The library builds the row
 * through getLayoutRes and createViewHolder and fills it in bindViewHolder. equals compares only
 * the label, so headers with equal text are treated as the same section.
 */
package se.tormerio.feeder.ui.gallery.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.GalleryAdapterHeaderBinding

class HeaderHourAdapter(private val sectionDescription: String) :
    AbstractHeaderItem<HeaderHourAdapter.ViewHolder?>() {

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
                descriptionText.text = sectionDescription
            }
        }
    }

    /**
     * Taking every span keeps the header on a row of its own in a grid, e.g. 4 of 4 columns.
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

    class ViewHolder(view: View?, adapter: FlexibleAdapter<*>?, fullSpan: Boolean = false) :
        FlexibleViewHolder(view, adapter, true)

    /**
     * Equality rests only on the label, so a new header built with the same text matches an
     * existing one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is HeaderHourAdapter) {
            other.sectionDescription == sectionDescription
        } else {
            false
        }
    }
}
