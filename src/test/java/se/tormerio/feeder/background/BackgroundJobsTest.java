/*
 * Exercises app work that runs outside its screens, each test against the local server seeded with
 * sample data, mostly after a sample user has signed in through signIn. The authenticator is
 * reached as the system reaches it: through the binder of FeederAuthenticationService, with a
 * response stub that captures the result. A sync runs by calling SyncAdapter.onPerformSync
 * directly. The API, the AuthAdapter and the image loaders come from the Koin container and the
 * Glide registry. TYPE serves both as the account type and as the token type in every account
 * call.
 */
package se.tormerio.feeder.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Paths;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.Headers;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ServerTest;
import se.tormerio.feeder.auth.FeederAuthenticationService;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;
import se.tormerio.feeder.glide.HeaderLoader;
import se.tormerio.feeder.rest.FeederApi;
import se.tormerio.feeder.provider.BoxContract;
import se.tormerio.feeder.sync.SyncAdapter;
import se.tormerio.feeder.sync.SyncHelper;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryFragment;
import se.tormerio.feeder.ui.gallery.GalleryActivity;
import se.tormerio.feeder.ui.login.LoginActivity;
import se.tormerio.feeder.utils.CrashlyticsLogger;
import se.tormerio.feeder.utils.PrefUtils;
import se.tormerio.feeder.utils.Utils;
import se.valrira.lroi.AuthAdapter;
import retrofit.RetrofitError;
import stubserver.FeederServer;

public class BackgroundJobsTest extends ServerTest {

    /**
     * Serves as both the account type and the auth token type throughout these tests.
     */
    private static final String TYPE = "se.tormerio.feeder";

    /**
     * The binder is local, so the authenticator call runs on this thread and result[0] is already
     * set when call returns. It stays null if onResult is never called.
     */
    private static Bundle call(AuthenticatorCall call) throws Exception {
        // The system's account service holds this permission when it calls the authenticator.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        // Every call builds a fresh service, so no authenticator state carries over between calls.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(FeederAuthenticationService.class).create().get()
                        .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        Bundle[] result = new Bundle[1];
        call.on(authenticator, new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { result[0] = value; }
            @Override public void onRequestContinued() { }
            // An authenticator error fails the test with its message.
            @Override public void onError(int code, String message) { throw new AssertionError(message); }
        });
        return result[0];
    }

    /**
     * Lets each test choose which authenticator method call runs.
     */
    interface AuthenticatorCall {
        void on(IAccountAuthenticator authenticator, IAccountAuthenticatorResponse response) throws Exception;
    }

    private static Account account() {
        // The account stored by the last sign-in, as the app's AuthAdapter reports it.
        return KoinJavaComponent.<AuthAdapter>get(AuthAdapter.class).getActiveAccount();
    }

    @Test
    public void addingAnAccountLeadsToSignInAndTokensComeFromTheAccount() throws Exception {
        // Adding an account returns no account, only the intent that starts the login activity.
        Intent login = call((a, r) -> a.addAccount(r, TYPE, TYPE, null, new Bundle())).getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signIn("anna@example.com", "feeder123");
        Account account = account();
        // The token returned must equal the one the account manager holds for this account and
        // TYPE.
        Bundle token = call((a, r) -> a.getAuthToken(r, account, TYPE, new Bundle()));
        assertEquals(AccountManager.get(RuntimeEnvironment.getApplication()).peekAuthToken(account, TYPE),
                token.getString(AccountManager.KEY_AUTHTOKEN));

        // An account that never signed in has no stored token, so the login intent comes back
        // instead of a token.
        Bundle unknown = call((a, r) -> a.getAuthToken(r, new Account("nobody@example.com", TYPE), TYPE, new Bundle()));
        assertNotNull(unknown.getParcelable(AccountManager.KEY_INTENT));
    }

    private static String token() {
        return AccountManager.get(RuntimeEnvironment.getApplication()).peekAuthToken(account(), TYPE);
    }

    @Test
    public void requestsCarryTokenLanguageAndAgentAndAnEndedSessionOpensSignIn() throws Exception {
        signIn("anna@example.com", "feeder123");
        FeederApi api = KoinJavaComponent.get(FeederApi.class);
        // A single request, so lastRequestHeaders shows exactly the headers it carried.
        api.getMyListBoxes();
        Headers headers = server.lastRequestHeaders();
        assertEquals("Bearer " + token(), headers.getFirst("Authorization"));
        // The agent must begin with the package name followed by a slash.
        assertTrue(headers.getFirst("User-Agent").startsWith("se.tormerio.feeder/"));
        assertNotNull(headers.getFirst("Accept-Language"));

        // The server forgets the session: neither the token nor its refresh token is known.
        int port = server.port();
        server.stop();
        server = FeederServer.start(Paths.get("stubs/server/sample-data.json"), port);
        // The request fails with 401 because the server refuses both the token and its refresh
        // token.
        RetrofitError refused = assertThrows(RetrofitError.class, api::getMyListBoxes);
        assertEquals(401, refused.getResponse().getStatus());
        // An ended session makes the app start the login activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void imagesAreFetchedWithTheUsersToken() {
        signIn("anna@example.com", "feeder123");
        String url = server.baseUrl() + "/blob/serve/1";
        HeaderLoader loader = null;
        // Several loaders may handle a String URL; the loop keeps the last HeaderLoader among
        // them.
        for (ModelLoader<String, ?> candidate : Glide.get(RuntimeEnvironment.getApplication()).getRegistry().getModelLoaders(url)) {
            if (candidate instanceof HeaderLoader) loader = (HeaderLoader) candidate;
        }
        // The source key of the load data is the URL Glide will fetch, together with the headers
        // that request will send.
        GlideUrl source = (GlideUrl) loader.buildLoadData(url, 10, 10, new Options()).sourceKey;
        assertEquals("Bearer " + token(), source.getHeaders().get("Authorization"));
    }

    @Test
    public void theMainScreenRegistersThisDevicesPushToken() throws Exception {
        signIn("anna@example.com", "feeder123");
        // Opening the main screen is what triggers the push token registration.
        Robolectric.buildActivity(BoxActivity.class).setup();
        // The token Firebase reports for this device; the server's list of push tokens must come
        // to include it.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        waitFor(() -> server.state().getAsJsonArray("pushTokens").toString().contains(token));
        // The app also records the registered token as the last one sent.
        assertEquals(token, PrefUtils.getLastPushToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aCaughtErrorIsKeptForTheCrashReport() throws Exception {
        // Only the files Crashlytics writes are checked, since the report itself is not sent here.
        new CrashlyticsLogger().logE(new IllegalStateException("sync failed"));
        // Crashlytics keeps the event in its session files until it sends the report; its worker
        // writes them off the main thread.
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // Polls at most 100 times, 100 ms apart, so for about ten seconds.
        for (int i = 0; i < 100 && !contains(files, "sync failed"); i++) Thread.sleep(100);
        assertTrue(contains(files, "sync failed"));
    }

    private static boolean contains(File dir, String text) {
        // listFiles gives null when the folder is missing or cannot be read, which counts as not
        // found.
        File[] files = dir.listFiles();
        if (files == null) return false;
        for (File f : files) {
            try {
                // Recurses into subfolders and reads each file whole, decoded with the platform's
                // default charset.
                if (f.isDirectory() ? contains(f, text) : new String(java.nio.file.Files.readAllBytes(f.toPath())).contains(text)) return true;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** The launcher as a tapped NEW_IMAGE notification starts it, with the message's data. */
    private static BoxActivity notified(String deviceKey, String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent carries the notification type and the device key, as a tapped
        // NEW_IMAGE notification does.
        return Robolectric.buildActivity(BoxActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("notificationType", "NEW_IMAGE").putExtra(deviceKey, deviceId)).setup().get();
    }

    @Test
    public void aTappedNewImageNotificationOpensTheDevicesGallery() {
        signIn("anna@example.com", "feeder123");
        // The camera key leads to the camera details, which then start the gallery on their own.
        CameraDetailsActivity camera = next(notified("cameraID", "K7Q2MX"), CameraDetailsActivity.class);
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        assertEquals(GalleryActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());

        // The feeder key leads to the box details, which must end up showing the overview gallery
        // fragment.
        BoxDetailsActivity feeder = next(notified("se.tormerio.feeder.box_id", "356938035643809"), BoxDetailsActivity.class);
        waitFor(() -> feeder.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OverviewGalleryFragment);
    }

    private static int storedAlarms() {
        // Counts the rows of the alarms table through the content resolver; try-with-resources
        // closes the cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(BoxContract.Alarms.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void aSyncStoresTheAlarmDescriptionsAndAFailedOneStoresNothing() {
        signIn("anna@example.com", "feeder123");
        Account account = account();
        // The request is only recorded here; Robolectric does not run the sync.
        SyncHelper.requestManualSync(account);
        // Exactly one sync request must be recorded for the account under the authority TYPE.
        assertEquals(1, org.robolectric.shadows.ShadowContentResolver.getStatus(account, TYPE).syncRequests);

        // The framework runs the requested sync on the adapter that SyncService hands it.
        server.stop();
        SyncResult failed = new SyncResult();
        // The server is down, so this sync must report an error and must not store any alarm.
        new SyncAdapter(RuntimeEnvironment.getApplication(), false).onPerformSync(account, manual(), TYPE, null, failed);
        assertTrue(failed.hasError());
        assertEquals(0, storedAlarms());
    }

    @Test
    public void aSyncWritesTheServersAlarmDescriptionsThroughTheProvider() {
        signIn("anna@example.com", "feeder123");
        SyncResult result = new SyncResult();
        // The result's debug string becomes the assertion message if the sync fails.
        new SyncAdapter(RuntimeEnvironment.getApplication(), false).onPerformSync(account(), manual(), TYPE, null, result);
        assertTrue(result.toDebugString(), !result.hasError());
        // The count expected is the number of English alarm descriptions in the server's data.
        assertEquals(server.state().getAsJsonObject("alarmDescriptions").getAsJsonArray("en").size(), storedAlarms());
    }

    /**
     * Extras of a manual sync that asks for the alarm descriptions.
     */
    private static Bundle manual() {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(SyncAdapter.EXTRA_SYNC_ALARMS, true);
        return extras;
    }

    @Test
    public void thePictureChooserLetsTheCameraWriteIntoTheAppsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a camera app and a gallery app so the chooser has activities to offer.
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera");
        installApp(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "gallery");
        File file = Utils.createTempImageFile();

        Intent chooser = Utils.imageChooserIntent(app, file);
        // The first initial intent of the chooser is the camera capture intent.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The camera is given a content URI for the temporary file rather than the file itself.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The resolver must report a JPEG type for that URI.
        assertEquals("image/jpeg", app.getContentResolver().getType(output));
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The three bytes written through the URI must land in the app's own file.
        assertEquals(3, file.length());
    }

    private static void installApp(Intent intent, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The package and activity names belong to no installed app; the package manager only
        // records them as matching the intent.
        info.activityInfo.packageName = "com.example." + name;
        info.activityInfo.name = "com.example." + name + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
