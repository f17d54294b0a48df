package se.tormerio.feeder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        server.stop();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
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
