/* Stand-in for com.nispok:snackbar 2.11.0: the served AAR is built on the old support library (the end of its show animation calls android.support.v4 AccessibilityEventCompat, absent with androidx), so it fails on every snackbar this app shows. Only the members this app calls. */
package com.nispok.snackbar.listeners;

import com.nispok.snackbar.Snackbar;

public interface ActionClickListener {

    void onActionClicked(Snackbar snackbar);
}
