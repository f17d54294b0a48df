package se.tormerio.feeder.box;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import se.tormerio.feeder.ServerTest;
import se.tormerio.feeder.ui.box.BoxActivity;

/** The main screen opened by a signed-in sample user, and taps on what it shows. Tall enough to show every row. */
@Config(qualifiers = "h1600dp")
abstract class MainScreenTest extends ServerTest {

    static BoxActivity open(String email, String password) {
        signIn(email, password);
        return open();
    }

    static BoxActivity open() {
        BoxActivity activity = Robolectric.buildActivity(BoxActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text, once shown, where a finger would land: on its nearest clickable view. */
    static void tap(Activity activity, String text) {
        waitFor(() -> find(activity, text) != null);
        View view = find(activity, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The next screen the activity started: of this class, about this device. */
    static Intent started(Activity activity, Class<?> screen, String deviceId) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (deviceId != null) assertEquals(deviceId, next.getExtras().getString(next.getExtras().keySet().iterator().next()));
        return next;
    }
}
