package se.tormerio.feeder;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the app from the manifest against the stand-in server, then its launcher activity,
 * following the activities it starts in place of itself, as Android would. Prints the visible
 * texts of the screen that stays, top to bottom (an empty field shows its hint). -Dstart.email and -Dstart.password sign a sample
 * user in first.
 */
public class StartTest extends ServerTest {

    @Test
    public void launcherShowsAScreen() throws Exception {
        String email = System.getProperty("start.email");
        if (email != null) signIn(email, System.getProperty("start.password"));
        App app = (App) RuntimeEnvironment.getApplication();
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        List<String> texts = visibleTexts(activity);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        texts.forEach(System.out::println);
        assertFalse(texts.isEmpty());
    }

    static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return activity.isFinishing() && next != null ? launch(next) : activity;
    }

    static List<String> visibleTexts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        for (TextView shown : textViews(activity.getWindow().getDecorView())) if (text(shown) != null && text(shown).length() > 0) views.add(shown);
        views.sort(Comparator.comparingInt((TextView v) -> location(v)[1]).thenComparingInt(v -> location(v)[0]));
        List<String> texts = new ArrayList<>();
        for (TextView v : views) texts.add(text(v).toString());
        return texts;
    }

    /** The text a person sees: an empty field shows its hint. */
    private static CharSequence text(TextView view) {
        return view.getText().length() > 0 ? view.getText() : view.getHint();
    }

    private static int[] location(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy;
    }
}
