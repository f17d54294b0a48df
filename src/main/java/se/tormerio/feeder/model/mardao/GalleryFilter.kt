/*
 * A named gallery filter with a selection flag that Android can pass around as a Parcel, plus a
 * fixed set of built-in filter kinds. writeToParcel and createFromParcel must use the same field
 * order: displayName, id, then selection.
 */
package se.tormerio.feeder.model.mardao

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import se.tormerio.feeder.R

data class GalleryFilter(val displayName: String, val id: String, var isSelected: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeString(id)
        // Selection is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryFilter> = object : Parcelable.Creator<GalleryFilter> {
            override fun createFromParcel(src: Parcel): GalleryFilter {
                // The !! calls rely on both strings having been written non-null, which the
                // non-null constructor parameters ensure.
                return GalleryFilter(src.readString()!!, src.readString()!!, src.readInt() != 0)
            }

            override fun newArray(size: Int): Array<GalleryFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Filter(val id: String, @StringRes val displayName: Int) {
        Animal("_ANIMAL_", R.string.gallery_filter_animal),
        Person("_PERSON_", R.string.gallery_filter_person),
        Vehicle("_VEHICLE_", R.string.gallery_filter_vehicle),
        Favorite("_FAVORITE_", R.string.gallery_filter_favorite);

        companion object {
            /**
             * An unknown id falls back to Favorite, so from("_OTHER_") returns Favorite instead of
             * failing.
             */
            fun from(id: String): Filter {
                values()
                        .firstOrNull { it.id == id }
                        ?.let { return it }
                return Favorite
            }
        }
    }
}
