package se.tormerio.feeder.payments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;


import org.robolectric.shadows.ShadowDialog;

import se.tormerio.feeder.ServerTest;

/** Helpers of the payment tests: what a screen shows, and its latest dialog. */
abstract class PaymentsTest extends ServerTest {

    /** The row (a child of the list) that shows the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for an open dialog that shows the text, and returns it. */
    static Dialog waitForDialog(String text) {
        waitFor(() -> dialog() != null && dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains(text));
        return dialog();
    }

    static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
}
