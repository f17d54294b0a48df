/*
 * Static factories that each wrap one key and one typed value in a new Bundle, so a single
 * argument can be passed in one call. Overload resolution picks the matching put method from the
 * value's compile-time type.
 */
package se.tormerio.feeder.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class BundleUtils {

    /**
     * Each overload creates its own Bundle, so no two results share state; more entries can be put
     * into the returned Bundle afterwards.
     */
    public static Bundle createBundle(String key, int intValue) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, intValue);
        return bundle;
    }

    public static Bundle createBundle(String key, Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, parcelable);
        return bundle;
    }

    public static Bundle createBundle(String key, Serializable serializable) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, serializable);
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
