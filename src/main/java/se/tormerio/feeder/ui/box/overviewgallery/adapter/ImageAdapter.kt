/*
 * Represents one photo cell in the overview gallery grid, belonging to a HeaderHourAdapter
 * section. On bind it loads the photo's thumbnail with Glide, shows a selection checkbox only
 * while the owning FlexibleAdapter is not idle, and shows a favorite marker from the photo's flag.
 * Equality compares photo ids, so two items wrapping photos with the same id count as the same
 * item.
 */
package se.tormerio.feeder.ui.box.overviewgallery.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.GalleryAdapterImageBinding
import se.tormerio.feeder.model.DPhoto

class ImageAdapter constructor(
    val image: DPhoto,
    headerHourAdapter: HeaderHourAdapter
) :
    AbstractSectionableItem<ImageAdapter.ViewHolder, HeaderHourAdapter>(headerHourAdapter) {

    override fun getLayoutRes(): Int {
        return R.layout.gallery_adapter_image
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }


    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?, position: Int, payloads: MutableList<Any>?
    ) {
        holder?.binding?.run {
            // Glide is tied to the view's context; the placeholder shows until the thumbnail
            // arrives and then cross-fades out, and DiskCacheStrategy.ALL keeps both the
            // downloaded data and the transformed image on disk.
            Glide.with(root.context)
                .load(image.thumbnailUrl)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .transition(DrawableTransitionOptions().crossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(galleryImage)

            // show checkbox if there are any selected items
            // else hide checkbox
            selectionCheckbox?.run {
                // When getMode() is zero the box is gone; otherwise it is shown and checked from
                // isSelected(position).
                if (adapter?.mode == SelectableAdapter.Mode.IDLE)
                    visibility = View.GONE
                else {
                    visibility = View.VISIBLE
                    // If the adapter is null, the elvis returns from bindViewHolder at once,
                    // before the favorite marker is set.
                    isChecked = adapter?.isSelected(position) ?: return
                }
            }

            // Both states are set on every bind because holders are recycled, so a marker shown
            // for one photo must be hidden again for the next.
            ivFavorite.visibility = if (!image.isFavorite) View.GONE else View.VISIBLE
        }
    }

    /**
     * Only the id is compared, so items are equal even when other photo fields differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ImageAdapter) {
            other.image.id == image.id
        } else false
    }

    override fun hashCode(): Int {
        return image.hashCode()
    }

    /**
     * Unlike the header holders, this passes its stickyHeader argument through, defaulting to
     * false.
     */
    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>?,
        stickyHeader: Boolean = false
    ) : FlexibleViewHolder(view, adapter, stickyHeader) {
        val binding = GalleryAdapterImageBinding.bind(view)
    }
}
