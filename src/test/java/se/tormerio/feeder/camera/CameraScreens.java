package se.tormerio.feeder.camera;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.tormerio.feeder.ServerTest;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;

/** What the camera tests share: opening screens as the app does and reading them as a person. */
abstract class CameraScreens extends ServerTest {

    /** Runs what the main thread has queued, animation frames included. */
    static void settle() {
        waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The details screen of a camera, as a tap in the device list opens it, once its details have shown. */
    static CameraDetailsActivity details(String cameraId) {
        CameraDetailsActivity activity = start(CameraDetailsActivity.class,
                CameraDetailsActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), cameraId));
        waitFor(() -> texts(activity).contains("Options") && activity.findViewById(se.tormerio.feeder.R.id.settings).hasOnClickListeners());
        return activity;
    }

    /** Starts the activity that from started last, as Android would. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The tappable settings row whose header starts with the text. */
    static View row(Activity activity, String header) {
        View found = textViews(activity.getWindow().getDecorView()).stream()
                .filter(shown -> shown.getText().toString().startsWith(header)).findFirst().orElse(null);
        assertNotNull("no row " + header, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        return found;
    }
}
