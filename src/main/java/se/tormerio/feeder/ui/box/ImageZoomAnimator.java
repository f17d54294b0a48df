/*
 * zoomImageFromThumb records the thumbnail's bounds relative to the container and shows the
 * shadow, photo and date views. It then animates the photo view from those bounds to fill the
 * container. zoomOut runs the same animation in reverse and posts HideActionButtonsEvent. Both
 * directions go through animate(), which first cancels any running set, so a zoom-out during a
 * zoom-in takes over at once. The new set starts from its own fixed start values, not from where
 * the cancelled set stopped. The zoomedIn flag lets zoomOut tell its caller whether anything was
 * open.
 */
package se.tormerio.feeder.ui.box;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.otto.Bus;

import se.tormerio.feeder.events.HideActionButtonsEvent;

import uk.co.senab.photoview.PhotoView;

/**
 * Grows a grid thumbnail into the full-screen photo view over a dark shadow, and shrinks it back
 * into the thumbnail's place. The thumbnail shows at once and the full image replaces it when
 * loaded.
 */
public class ImageZoomAnimator {
    /**
     * Duration of each zoom in milliseconds, the same for zooming in and out.
     */
    private final int animMillis;
    private final FrameLayout container;
    private final PhotoView expandedImageView;
    private final TextView dateTextView;
    private final ImageView darkShadowView;
    private final Context context;

    /**
     * The running set, kept so the next animate() can cancel it; it is cleared when a set ends.
     */
    private Animator currentAnimator;
    private boolean zoomedIn;
    /**
     * Where the thumbnail sat, relative to the container, when the zoom started.
     */
    private final Rect thumbBounds = new Rect();
    /**
     * Taken from the latest zoom-in. If that was null, zoomOut posts nothing.
     */
    private Bus bus;

    public ImageZoomAnimator(int animMillis, FrameLayout container, PhotoView expandedImageView,
                             TextView dateTextView, ImageView darkShadowView, Context context) {
        this.animMillis = animMillis;
        this.container = container;
        this.expandedImageView = expandedImageView;
        this.dateTextView = dateTextView;
        this.darkShadowView = darkShadowView;
        this.context = context;
    }

    /**
     * The bus gets a HideActionButtonsEvent when the photo is zoomed out again.
     */
    public void zoomImageFromThumb(View thumb, String url, String thumbnailUrl, String dateText, Bus bus) {
        this.bus = bus;
        Glide.with(context)
                .load(url)
                .thumbnail(Glide.with(context).load(thumbnailUrl))
                .into(expandedImageView);
        dateTextView.setText(dateText);

        Rect containerBounds = new Rect();
        Point containerOffset = new Point();
        // Global rects are in screen coordinates. Subtracting the container's offset puts
        // thumbBounds in the container's frame. Example: a thumbnail at global (100, 400) in a
        // container at (0, 200) gives (100, 200).
        thumb.getGlobalVisibleRect(thumbBounds);
        container.getGlobalVisibleRect(containerBounds, containerOffset);
        thumbBounds.offset(-containerOffset.x, -containerOffset.y);

        darkShadowView.setVisibility(View.VISIBLE);
        expandedImageView.setVisibility(View.VISIBLE);
        dateTextView.setVisibility(View.VISIBLE);
        // Set before animating, so a zoomOut during the zoom-in is accepted and reverses it.
        zoomedIn = true;
        animate(true);
    }

    /**
     * Returns false, and does nothing, when no photo is zoomed in.
     */
    public boolean zoomOut() {
        if (!zoomedIn) {
            return false;
        }
        zoomedIn = false;
        // The date hides at once, while the photo and shadow stay until the zoom-out animation
        // ends.
        dateTextView.setVisibility(View.GONE);
        animate(false);
        if (bus != null) {
            bus.post(new HideActionButtonsEvent());
        }
        return true;
    }

    /**
     * Moves and scales the photo view between the thumbnail's bounds and the whole container.
     */
    private void animate(final boolean in) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        // Scales the full-size view down to the thumbnail's size. A 200 px wide thumbnail in a
        // 1000 px wide container gives 0.2. A container that isn't laid out yet (size 0) uses 1 to
        // avoid dividing by zero. The x and y scales differ when the aspect ratios differ.
        float scaleX = container.getWidth() > 0 ? (float) thumbBounds.width() / container.getWidth() : 1f;
        float scaleY = container.getHeight() > 0 ? (float) thumbBounds.height() / container.getHeight() : 1f;
        // With the pivot at the top-left corner, scaling keeps that corner at X and Y, so position
        // plus scale line up exactly with thumbBounds.
        expandedImageView.setPivotX(0f);
        expandedImageView.setPivotY(0f);

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(expandedImageView, View.X, in ? thumbBounds.left : 0f, in ? 0f : thumbBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.Y, in ? thumbBounds.top : 0f, in ? 0f : thumbBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, in ? scaleX : 1f, in ? 1f : scaleX))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, in ? scaleY : 1f, in ? 1f : scaleY));
        set.setDuration(animMillis);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs after a cancel. animate() cancels the old set before storing the
                // new one, so this never clears the newer set.
                currentAnimator = null;
                // A zoom-out that was cancelled means a new zoom-in took over, so the views must
                // stay visible; only a zoom-out that ran to its end hides them.
                if (!in && !cancelled) {
                    expandedImageView.setVisibility(View.GONE);
                    darkShadowView.setVisibility(View.GONE);
                }
            }
        });
        set.start();
        currentAnimator = set;
    }
}
