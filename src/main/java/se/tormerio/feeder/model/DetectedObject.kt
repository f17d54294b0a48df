/*
 * Holds a detected object's label, box position and size, and probability. It can be passed
 * between Android components as a Parcelable and is also Serializable.
 */
package se.tormerio.feeder.model

import android.os.Parcel
import android.os.Parcelable

data class DetectedObject(
    val classification: String,
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double,
    val probability: Double
) : Parcelable, java.io.Serializable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null label comes back as
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(classification)
        parcel.writeDouble(x)
        parcel.writeDouble(y)
        parcel.writeDouble(width)
        parcel.writeDouble(height)
        parcel.writeDouble(probability)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<DetectedObject> {
        override fun createFromParcel(parcel: Parcel) = DetectedObject(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DetectedObject>(size)
    }
}
