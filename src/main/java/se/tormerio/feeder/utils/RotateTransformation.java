/*
 * Rotates bitmaps for Glide with a Matrix and keys the results by angle. The disk cache key,
 * equals and hashCode all derive from the ID string and the degrees. Requests with the same angle
 * therefore share cached results, and requests with different angles do not.
 */
package se.tormerio.feeder.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that rotates the image clockwise by the given degrees.
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "se.tormerio.feeder.utils.RotateTransformation";

    private final float degrees;

    /**
     * The context is not needed; it is kept for the callers.
     */
    public RotateTransformation(Context context, float degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result is a new bitmap sized to the rotated bounds, so 90 degrees on a 200x100 image
        // gives 100x200. The pool, outWidth and outHeight are not used, and the final true turns
        // on filtering.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    /**
     * Different angles get different cache entries.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Example: 90f appends "90.0" to the ID before hashing.
        messageDigest.update((ID + degrees).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.hashCode(degrees);
    }
}
