package se.tormerio.feeder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;

import se.tormerio.feeder.rest.FeederEndpoint;
import se.valrira.lroi.AuthAdapter;
import se.valrira.lroi.network.SigninFailure;
import se.valrira.lroi.utils.Callback;
import stubserver.FeederServer;

/**
 * Base of the Robolectric tests: each test gets the app, started from the manifest, pointed at a
 * fresh stand-in server seeded with the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    private static int port;
    protected FeederServer server;
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    /** The app reads the setting when it starts, before each test: one port serves the class. */
    @BeforeClass
    public static void pointTheAppAtThisMachine() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(FeederEndpoint.SERVER_SETTING, "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void clearSetting() {
        System.clearProperty(FeederEndpoint.SERVER_SETTING);
    }

    @Before
    public void startServer() throws Exception {
        // As on Android, an uncaught exception anywhere crashes the app: here it fails the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Robolectric doesn't create the manifest's providers; Android runs this one before the app.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        server = FeederServer.start(Paths.get("stubs/server/sample-data.json"), port);
    }

    @After
    public void stopServer() {
        DefaultContextExtKt.stopKoin();
        FirebaseApp.clearInstancesForTest();
        // FileProvider keeps each authority's roots in a static cache, but every test's app has
        // its own folders.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Glide's static instance keeps its disk cache in this test's app folder.
        Glide.tearDown();
        server.stop();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    /** Changes the server's state, as the devices or other clients would. */
    protected void editServer(Consumer<JsonObject> change) throws Exception {
        Field db = FeederServer.class.getDeclaredField("db");
        db.setAccessible(true);
        synchronized (server) {
            change.accept((JsonObject) db.get(server));
        }
    }

    /** The feeder as the server holds it, or null. */
    protected JsonObject box(String id) {
        for (JsonElement box : server.state().getAsJsonArray("boxes")) {
            if (id.equals(box.getAsJsonObject().get("id").getAsString())) return box.getAsJsonObject();
        }
        return null;
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + ", but " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The shown text views under the view, in tree order. */
    protected static List<TextView> textViews(View view) {
        List<TextView> out = new ArrayList<>();
        if (view == null || !view.isShown()) return out;
        if (view instanceof TextView) out.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(textViews(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts a person sees under the view, in tree order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView shown : textViews(view)) if (shown.length() > 0) out.add(shown.getText().toString());
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first shown text view under the view whose text is text, or null. */
    protected static TextView find(View view, CharSequence text) {
        for (TextView shown : textViews(view)) if (shown.getText().toString().contentEquals(text)) return shown;
        return null;
    }

    protected static TextView find(Activity activity, CharSequence text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** A finger's tap on the view at (x, y). */
    protected static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the drop-down field as a finger does, once it has its list, and picks the entry from the list it opens. */
    protected static void pick(Activity activity, int field, String entry) {
        AutoCompleteTextView view = activity.findViewById(field);
        waitFor(() -> view.getAdapter() != null);
        touch(view, 1, 1);
        waitFor(view::isPopupShowing);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (entry.equals(view.getAdapter().getItem(i))) {
                ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(i);
                return;
            }
        }
        throw new AssertionError(entry + " is not listed");
    }

    /** Signs a sample user in through the sign-in module, as the login screen does. */
    protected static void signIn(String email, String password) {
        AuthAdapter auth = org.koin.java.KoinJavaComponent.get(AuthAdapter.class);
        boolean[] done = {false};
        auth.signin(auth.createPasswordUserCredentials(email, password), new Callback<String, SigninFailure>() {
            @Override public void success(String token) { done[0] = true; }
            @Override public void failure(SigninFailure error) { throw new AssertionError(error); }
        });
        waitFor(() -> done[0]);
    }
}
