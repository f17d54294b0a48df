/*
 * Builds a new Bundle holding one key and value, with one overload each for Parcelable, String and
 * boolean values; each call returns a fresh bundle, so callers needing several entries must add
 * the rest themselves.
 */
package se.valrira.lroi.utils;

import android.os.Bundle;
import android.os.Parcelable;

public class BundleUtils {

    public static Bundle createBundle(String key, Parcelable value) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }
}
