package se.tormerio.feeder.boxfeatures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ServerTest;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;

/** The feeder features, each reached from the dashboard of a sample feeder. */
abstract class FeederFeatureTest extends ServerTest {

    static final String NORTH_FIELD = "356938035643809";

    /**
     * Test-only payment: the billing stand-in answers unpaid, so a test that needs a paid tier
     * gives the feeder's subscription these features (name, value pairs) in the server's state.
     */
    void paid(String boxId, String... features) throws Exception {
        editBox(boxId, box -> {
            for (int i = 0; i < features.length; i += 2) box.getAsJsonObject("features").addProperty(features[i], features[i + 1]);
        });
    }

    /** Changes a feeder in the server's state, as another client would. */
    void editBox(String boxId, Consumer<JsonObject> change) throws Exception {
        editServer(db -> {
            for (JsonElement box : db.getAsJsonArray("boxes")) {
                if (boxId.equals(box.getAsJsonObject().get("id").getAsString())) change.accept(box.getAsJsonObject());
            }
        });
    }

    /** Signs anna in and opens a feeder's dashboard, as a tap on it in the device list does. */
    BoxDetailsActivity dashboard(String boxId) {
        signIn("anna@example.com", "feeder123");
        Intent intent = BoxDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), boxId);
        BoxDetailsActivity activity = Robolectric.buildActivity(BoxDetailsActivity.class, intent).setup().get();
        waitFor(() -> shown(activity.findViewById(R.id.schedule_count)));
        return activity;
    }

    /** A tap, and the frame after it (taps on one control closer together are dropped). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(View view) {
        return view != null && view.isShown();
    }

    static boolean showsText(Activity activity, int stringId) {
        return texts(activity.getWindow().getDecorView()).contains(activity.getString(stringId));
    }
}
