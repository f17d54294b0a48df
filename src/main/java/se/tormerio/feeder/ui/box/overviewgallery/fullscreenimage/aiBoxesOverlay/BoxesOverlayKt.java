/*
 * Holds two private float constants, one named for text height percentage and one for stroke
 * width.
 */
package se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.aiBoxesOverlay;

public final class BoxesOverlayKt {

    private static final float TEXT_HEIGHT_PERCENTAGE = 0.035F;

    private static final float STROKE_WIDTH = 2F;
}
