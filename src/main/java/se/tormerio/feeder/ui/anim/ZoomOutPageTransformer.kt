/*
 * Shrinks and fades ViewPager2 pages as they move away from the centre, nudging each back toward
 * the middle so that neighbouring pages look zoomed out.
 */
package se.tormerio.feeder.ui.anim

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.max

class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        // Pages more than one page width from the centre are hidden rather than scaled.
        if (position < -1 || position > 1) {
            view.alpha = 0f

        } else {
            val minScaleFactor = 0.85f

            // The scale falls with distance but has a floor: at position 0.1 it is 0.9, and at 0.5
            // it is held at 0.85.
            val scaleFactor = max(minScaleFactor, 1 - abs(position))
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2

            view.translationX = if (position < 0) {
                horzMargin - vertMargin / 2

            } else {
                -horzMargin + vertMargin / 2
            }

            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            // Maps scale 0.85..1 linearly onto alpha 0.5..1, so a scale of 0.925 gives (0.075 /
            // 0.15) * 0.5 + 0.5 = 0.75.
            view.alpha = (0.5f +
                    (((scaleFactor - minScaleFactor) /
                            (1 - minScaleFactor)) * (1 - 0.5f)))
        }
    }
}
