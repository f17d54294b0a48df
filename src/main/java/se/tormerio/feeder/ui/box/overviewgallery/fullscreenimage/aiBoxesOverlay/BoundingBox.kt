/*
 * Describes one detected object as a coordinate array, a tag and a score, and formats its label.
 */
package se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.aiBoxesOverlay

import kotlin.math.roundToInt

data class BoundingBox(
        val coordinates: FloatArray,
        val tag: String,
        val percentage: Double
) {
    /**
     * The generated equality would compare the FloatArray by reference; contentEquals compares its
     * elements instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BoundingBox

        if (!coordinates.contentEquals(other.coordinates)) return false
        if (tag != other.tag) return false
        if (percentage != other.percentage) return false

        return true
    }

    /**
     * Uses contentHashCode so that boxes that are equal by content also hash alike.
     */
    override fun hashCode(): Int {
        var result = coordinates.contentHashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + percentage.hashCode()
        return result
    }

    fun getText(): String {
        // Tag "bird" with percentage 87.6 gives "bird - 88%". The value is rounded but not scaled.
        return "$tag - ${percentage.roundToInt()}%"
    }
}
