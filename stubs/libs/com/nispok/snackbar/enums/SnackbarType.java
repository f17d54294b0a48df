/* Stand-in for com.nispok:snackbar 2.11.0: the served AAR is built on the old support library (the end of its show animation calls android.support.v4 AccessibilityEventCompat, absent with androidx), so it fails on every snackbar this app shows. Only the members this app calls. */
package com.nispok.snackbar.enums;

public enum SnackbarType {
    SINGLE_LINE(1), MULTI_LINE(2);

    private final int mMaxLines;

    SnackbarType(int maxLines) {
        mMaxLines = maxLines;
    }

    public int getMaxLines() {
        return mMaxLines;
    }
}
