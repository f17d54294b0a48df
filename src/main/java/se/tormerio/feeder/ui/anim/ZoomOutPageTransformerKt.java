/*
 * Declares only two private float constants: a minimum scale of 0.85 and a minimum alpha of 0.5.
 */
package se.tormerio.feeder.ui.anim;

public final class ZoomOutPageTransformerKt {

    private static final float MIN_SCALE = 0.85f;

    private static final float MIN_ALPHA = 0.5f;
}
