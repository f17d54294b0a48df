/*
 * Defines one gallery cell that shows a photo's thumbnail and, while a selection is active, a
 * checkbox for it. Each item is tied at construction to an hour header, which places it in that
 * header's section. On bind, Glide loads the thumbnail URL into the image view. The checkbox is
 * shown or hidden from the adapter's current selection count. Since visibility is only set on
 * bind, rows must be bound again when a selection starts or ends for the checkbox to appear or
 * disappear.
 */
package se.tormerio.feeder.ui.gallery.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.GalleryAdapterImageBinding
import se.tormerio.feeder.model.DPhoto

class ImageAdapter(val image: DPhoto, headeHourAdapter: HeaderHourAdapter) :
    AbstractSectionableItem<ImageAdapter.ViewHolder?, HeaderHourAdapter>(headeHourAdapter) {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        holder?.contentView?.let {
            with(GalleryAdapterImageBinding.bind(it)) {
                // Glide crops the thumbnail to fill the cell and shows the placeholder until
                // loading ends. It then fades the image in and caches both the source and the
                // resized result on disk.
                Glide.with(it.context)
                    .load(image.thumbnailUrl)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(galleryImage)

                // The checkbox is hidden while nothing is selected
                if (adapter?.selectedItemCount == 0) {
                    selectionCheckbox.visibility = View.GONE
                } else {
                    selectionCheckbox.visibility = View.VISIBLE
                    // When adapter is null, the count comparison above is false. The checkbox is
                    // then shown but its checked state is left as it was.
                    if (adapter != null) {
                        // The checked state is read by adapter position, e.g. row 5 shows ticked
                        // only while position 5 is in the selected set.
                        selectionCheckbox.isChecked = adapter.isSelected(position)
                    }
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.gallery_adapter_image
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>>?
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Items match by photo id alone, so two items for the same photo are equal even under
     * different headers.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ImageAdapter) {
            other.image.id == this.image.id
        } else {
            false
        }
    }

    class ViewHolder(view: View?, adapter: FlexibleAdapter<*>?, fullSpan: Boolean = false) :
        FlexibleViewHolder(view, adapter, fullSpan)
}
