/*
 * Displays a list of gallery filter values as a row of icon cards in a RecyclerView. Each row
 * inflates the tag_card layout, and binding maps the filter at that position to a drawable through
 * getIcon. setItems swaps in a whole new list and redraws every row.
 */
package se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import se.tormerio.feeder.R
import se.tormerio.feeder.model.mardao.GalleryFilter

class TagsAdapter(tags: List<GalleryFilter.Filter>) :
    RecyclerView.Adapter<TagsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImageView: ImageView = view.findViewById(R.id.iconImageView)
    }

    /**
     * Held as a var so setItems can swap in a new list; getItemCount and onBindViewHolder always
     * read whichever list is current.
     */
    private var _tags = tags

    private fun getIcon(filter: GalleryFilter.Filter): Int? {
        return when (filter) {
            GalleryFilter.Filter.Vehicle -> R.drawable.ic_car_24dp
            GalleryFilter.Filter.Animal -> R.drawable.ic_animal_24
            GalleryFilter.Filter.Person -> R.drawable.ic_directions_walk_24
            else -> null
        }
    }

    override fun getItemCount(): Int = _tags.size

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        val icon = getIcon(_tags[pos])
        // Filters other than Vehicle, Animal and Person have no icon, so a recycled row's image is
        // cleared.
        if (icon != null) {
            viewHolder.iconImageView.setImageResource(icon)
        } else {
            viewHolder.iconImageView.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.tag_card, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Keeps the given list reference without copying it, and notifyDataSetChanged rebinds all
     * visible rows because no per-item difference is computed.
     */
    fun setItems(tags: List<GalleryFilter.Filter>) {
        _tags = tags
        notifyDataSetChanged()
    }
}
