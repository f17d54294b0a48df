/* Stand-in for com.nispok:snackbar 2.11.0: the served AAR is built on the old support library (the end of its show animation calls android.support.v4 AccessibilityEventCompat, absent with androidx), so it fails on every snackbar this app shows. Only the members this app calls. */
package com.nispok.snackbar;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Shows one snackbar at a time. */
public class SnackbarManager {

    private static WeakReference<Snackbar> sCurrent = new WeakReference<>(null);

    /** Dismisses the one shown before, then shows this one on the Activity it was made with. */
    public static void show(Snackbar snackbar) {
        Snackbar current = sCurrent.get();
        if (current != null) {
            current.dismiss();
        }
        sCurrent = new WeakReference<>(snackbar);
        snackbar.show((Activity) snackbar.getContext());
    }
}
