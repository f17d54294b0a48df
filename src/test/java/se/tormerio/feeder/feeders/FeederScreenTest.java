package se.tormerio.feeder.feeders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ServerTest;
import se.tormerio.feeder.ui.box.BoxActivity;

/** What the feeder tests share: the main screen they start from, and a person's taps. */
abstract class FeederScreenTest extends ServerTest {
    static final String NORTH_FIELD = "356938035643809";

    /** Signs Anna in and opens the main screen on her device list. */
    static BoxActivity deviceList() {
        signIn("anna@example.com", "feeder123");
        BoxActivity main = Robolectric.buildActivity(BoxActivity.class).setup().get();
        waitFor(() -> list(main, R.id.deviceList) != null && list(main, R.id.deviceList).getChildCount() > 0);
        return main;
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** A finger's tap on a row of the list, which goes to whichever view takes it. */
    static void tapRow(Activity activity, int listId, int row) {
        RecyclerView list = list(activity, listId);
        View item = list.getChildAt(row);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        touch(list, x, y);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
