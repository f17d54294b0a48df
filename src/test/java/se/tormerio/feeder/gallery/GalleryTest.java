/*
 * Drives the app's photo galleries end to end against the test server: the per-camera gallery
 * opened from a camera's details, the overview across all cameras opened from the main screen, a
 * feeder's gallery inside its details, and the full-screen viewer opened by tapping a photo. Each
 * test signs in, reaches a screen through the taps a user makes, waits for the grid or toolbar to
 * reach an expected state, and checks both the grid's photo ids and the photos the server still
 * stores. The helpers at the end build each next activity from the intent the previous one
 * started, read the grid through its adapter, and reach the open action mode by reflection. The
 * default time zone is forced to UTC around every test, so the dates and times shown do not depend
 * on the machine.
 */
package se.tormerio.feeder.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import se.tormerio.feeder.R;
import se.tormerio.feeder.ServerTest;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;
import se.tormerio.feeder.provider.ImageFileProvider;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryFragment;
import se.tormerio.feeder.ui.box.overviewgallery.adapter.ImageAdapter;
import se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.FullScreenImageActivity;
import se.tormerio.feeder.ui.gallery.GalleryActivity;

/** The photo gallery: browse, select and act on photos, view one full screen. A tall screen shows every row. */
@Config(qualifiers = "w360dp-h2000dp")
public class GalleryTest extends ServerTest {

    /**
     * The default zone from before the test, put back afterwards so the UTC switch does not leak
     * into other test classes.
     */
    private TimeZone zone;
    /**
     * Replaced by openCameraGallery each time it runs, so it always refers to the most recently
     * opened gallery; a test drives that gallery's lifecycle through it.
     */
    private ActivityController<GalleryActivity> galleryController;

    /**
     * Runs before each test, so header texts and full-screen times come out the same on any host.
     */
    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void cameraGalleryShowsPhotosByDayAndHour() {
        signIn("anna@example.com", "feeder123");
        RecyclerView grid = openCameraGallery("K7Q2MX").findViewById(R.id.rvOverviewGalleryList);
        waitFor(() -> photos(grid).size() == 4);
        // The grid interleaves each day's header with the times of that day's photos, newest
        // first, so four photos over three days produce seven texts.
        assertEquals(List.of("2026-12-16", "03:00", "00:13", "2026-12-15", "02:00", "2026-12-13", "22:13"), texts(grid));
        // photos skips the header items, so only the four ids remain, in the same newest-first
        // order.
        assertEquals(List.of(101L, 102L, 103L, 104L), photos(grid));
    }

    @Test
    public void overviewShowsEveryCameraAndFilters() {
        signIn("anna@example.com", "feeder123");
        AppCompatActivity host = overview();
        RecyclerView grid = host.findViewById(R.id.rvOverviewGalleryList);
        // Five photos here against four in the camera gallery: 105 belongs to the second camera
        // that serverPhotos also counts.
        waitFor(() -> photos(grid).size() == 5);
        assertEquals(List.of(101L, 102L, 103L, 104L, 105L), photos(grid));

        shadowOf(host).clickMenuItem(R.id.filterMenuItem);
        View dialog = filterDialog(host);
        ViewGroup boxes = dialog.findViewById(R.id.checkBoxContainer);
        assertEquals(List.of("Animal", "Person", "Vehicle", "Favorite"), texts(boxes));
        ((CheckBox) boxes.getChildAt(3)).setChecked(true);
        dialog.findViewById(R.id.btnNumberPickerSet).performClick();
        waitFor(() -> photos(grid).equals(List.of(102L)));

        shadowOf(host).clickMenuItem(R.id.filterMenuItem);
        // Clear all drops every filter, which brings all five photos back.
        filterDialog(host).findViewById(R.id.tvFilterDialogClearAll).performClick();
        waitFor(() -> photos(grid).size() == 5);
    }

    /** Adds copies of the first photo with ids from firstId, each dated step seconds before the last. */
    private void addPhotos(int count, int firstId, long firstEpoch, int step) throws Exception {
        // Each copy keeps all other fields of photo 0, so it shows in the same galleries; for
        // example count 3, firstId 1000, step 600 gives ids 1000, 1001 and 1002, dated 0, 600 and
        // 1200 seconds before firstEpoch. A negative step makes each copy one step newer than the
        // one before.
        editServer(db -> {
            JsonArray photos = db.getAsJsonArray("photos");
            for (int i = 0; i < count; i++) {
                JsonObject p = photos.get(0).getAsJsonObject().deepCopy();
                p.addProperty("id", firstId + i);
                p.addProperty("dateEpoch", firstEpoch - (long) i * step);
                photos.add(p);
            }
        });
    }

    @Test
    public void scrollingLoadsTheNextPage() throws Exception {
        // Sixty copies plus the five stored photos make 65; the first page shows 50, so scrolling
        // to the end must fetch the remaining 15.
        addPhotos(60, 1000, 1797000000, 600);
        signIn("anna@example.com", "feeder123");
        RecyclerView grid = overview().findViewById(R.id.rvOverviewGalleryList);
        waitFor(() -> photos(grid).size() == 50);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor(() -> photos(grid).size() == 65);
    }

    @Test
    public void newPhotosShiftingThePagesAddNoPhotoTwice() throws Exception {
        addPhotos(60, 1000, 1797000000, 600);
        signIn("anna@example.com", "feeder123");
        RecyclerView grid = overview().findViewById(R.id.rvOverviewGalleryList);
        waitFor(() -> photos(grid).size() == 50);
        // Five newer photos arrive, so the second page now starts with five photos already shown.
        addPhotos(5, 2000, 1797400000, -1);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // Waits for at least 65 rather than exactly 65, so a duplicated or extra photo still ends
        // the wait and fails the checks below instead of timing out.
        waitFor(() -> photos(grid).size() >= 65);
        assertEquals(65, photos(grid).size());
        // After the five arrive the server holds 70, so the page after the first 50 has 20 photos,
        // five of them already on screen; only the 15 unseen ones may be added. A set of 65 ids
        // proves no id appears twice.
        assertEquals(65, new java.util.HashSet<>(photos(grid)).size());
    }

    @Test
    public void selectedPhotosAreSharedSavedAndDeleted() throws Exception {
        signIn("anna@example.com", "feeder123");
        ComponentName sharer = new ComponentName("org.example.share", "org.example.share.Share");
        // Registers an activity that accepts several JPEG images in the default category, so the
        // share intent has an activity to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        filter.addDataType("image/jpeg");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sharer, filter);
        Activity gallery = openCameraGallery("K7Q2MX");
        RecyclerView grid = gallery.findViewById(R.id.rvOverviewGalleryList);
        waitFor(() -> photos(grid).size() == 4);

        shadowOf(gallery).clickMenuItem(R.id.selectMenuItem);
        // With selection mode on, a tap selects the photo instead of opening it full screen.
        click(grid, 101L);
        click(grid, 103L);
        actionItem(gallery, R.id.action_share);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.getAction());
        // One content URI for each of the two selected photos.
        ArrayList<Uri> uris = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(2, uris.size());
        // Creates the app's file provider from its manifest entry for this authority, so the
        // content resolver can open the shared URIs within the test.
        Robolectric.buildContentProvider(ImageFileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("se.tormerio.feeder.fileprovider", PackageManager.GET_META_DATA));
        // A first byte other than -1 shows the shared file exists and is not empty.
        assertNotEquals(-1, RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uris.get(0)).read());

        actionItem(gallery, R.id.action_save);
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        waitFor(() -> shadowOf(downloads).getRequestCount() == 2);
        java.util.Set<String> saved = new java.util.HashSet<>();
        // Request ids 0 to 2 are probed and missing ones skipped, so both requests are found
        // whichever ids they were given; the saved file name is the last path segment of each
        // download URI.
        for (long id = 0; id <= 2; id++) {
            if (shadowOf(downloads).getRequest(id) != null) saved.add(shadowOf(shadowOf(downloads).getRequest(id)).getUri().getLastPathSegment());
        }
        assertEquals(java.util.Set.of("p101.jpg", "p103.jpg"), saved);

        actionItem(gallery, R.id.action_delete);
        waitFor(() -> photos(grid).equals(List.of(102L, 104L)));
        // 105 stays on the server because it belongs to the other camera.
        assertEquals(List.of(102L, 104L, 105L), serverPhotos());

        // Delete all in a camera's gallery removes only that camera's photos, which leaves 105.
        shadowOf(gallery).clickMenuItem(R.id.deleteAllItem);
        waitFor(() -> photos(grid).isEmpty());
        assertEquals(List.of(105L), serverPhotos());
    }

    @Test
    public void theXEndsSelectionInEachGallery() throws Exception {
        signIn("anna@example.com", "feeder123");
        AppCompatActivity main = overview();
        RecyclerView grid = main.findViewById(R.id.rvOverviewGalleryList);
        waitFor(() -> photos(grid).size() == 5);
        shadowOf(main).clickMenuItem(R.id.selectMenuItem);
        click(grid, 101L);
        closeActionMode(main);
        // The X clears the selection as well as closing the bar.
        assertEquals(0, ((FlexibleAdapter<?>) grid.getAdapter()).getSelectedItemCount());

        Activity[] gallery = {null};
        FullScreenImageActivity full = openFullScreen(101L, gallery);
        // The gallery behind the full-screen viewer, returned through the array, gets the same
        // check.
        shadowOf(gallery[0]).clickMenuItem(R.id.selectMenuItem);
        closeActionMode(gallery[0]);
        // On the full-screen viewer the options button is what opens the action mode.
        full.findViewById(R.id.tvToolbarOptions).performClick();
        closeActionMode(full);
    }

    @Test
    public void deleteAllInAFeedersGalleryRemovesItsCamerasPhotos() throws Exception {
        // Turns on the image gallery feature of the first box, which the details screen needs
        // before it shows a gallery tile.
        editServer(db -> db.getAsJsonArray("boxes").get(0).getAsJsonObject().getAsJsonObject("features").addProperty("imageGallery", "enabled"));
        signIn("anna@example.com", "feeder123");
        BoxDetailsActivity details = Robolectric.buildActivity(BoxDetailsActivity.class,
                BoxDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), "356938035643809")).setup().get();
        // The container may be absent at first and gets its click listener only after the box
        // loads, so both are awaited.
        waitFor(() -> details.findViewById(R.id.galleryContainer) != null && details.findViewById(R.id.galleryContainer).hasOnClickListeners());
        details.findViewById(R.id.galleryContainer).performClick();
        waitFor(() -> details.findViewById(R.id.rvOverviewGalleryList) != null);
        RecyclerView grid = details.findViewById(R.id.rvOverviewGalleryList);
        waitFor(() -> photos(grid).size() == 4);
        shadowOf(details).clickMenuItem(R.id.deleteAllItem);
        waitFor(() -> photos(grid).isEmpty());
        assertEquals(List.of(105L), serverPhotos());
    }

    @Test
    public void fullScreenSwipesShowsTagsAndBoxesAndMarksFavourites() throws Exception {
        signIn("anna@example.com", "feeder123");
        FullScreenImageActivity full = openFullScreen(101L);
        // The camera name appears once the photo's data has loaded; the date and time below are
        // photo 101's in UTC.
        waitFor(() -> "Trail Cam East".equals(text(full, R.id.tvToolbarTitle)));
        assertEquals("16/12/2026", text(full, R.id.tvToolbarMiddleTitle));
        assertEquals("03:00:00", text(full, R.id.tvToolbarMiddleSubtitle));
        RecyclerView tags = full.findViewById(R.id.tagsList);
        assertEquals(1, tags.getAdapter().getItemCount());

        ViewPager2 pager = full.findViewById(R.id.imagesViewPager);
        // Item 1 is photo 102, the second newest; false skips the scroll animation so the page
        // changes at once.
        pager.setCurrentItem(1, false);
        waitFor(() -> "00:13:20".equals(text(full, R.id.tvToolbarMiddleSubtitle)));

        full.findViewById(R.id.tvToolbarOptions).performClick();
        // Photo 102 starts as a favourite, so the first tap removes its tag and the second puts it
        // back; the server's stored tags show each change.
        actionItem(full, R.id.action_favorite);
        waitFor(() -> !tags(102L).contains("_FAVORITE_"));
        actionItem(full, R.id.action_favorite);
        waitFor(() -> tags(102L).contains("_FAVORITE_"));

        View boxes = full.findViewById(R.id.boxesOverlayView);
        // The boxes overlay is shown by default; toggling boxes and then tags hides both overlays.
        assertTrue(boxes.isShown());
        actionItem(full, R.id.action_toggle_boxes);
        actionItem(full, R.id.action_toggle_tags);
        waitFor(() -> !boxes.isShown() && !tags.isShown());
    }

    @Test
    public void fullScreenDeleteRemovesThePhotoFromTheGallery() throws Exception {
        signIn("anna@example.com", "feeder123");
        Activity[] gallery = {null};
        FullScreenImageActivity full = openFullScreen(101L, gallery);
        full.findViewById(R.id.tvToolbarOptions).performClick();
        actionItem(full, R.id.action_delete);
        // button1 is the dialog's positive button, which confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The viewer finishes itself once the delete succeeds.
        waitFor(full::isFinishing);
        assertEquals(List.of(102L, 103L, 104L, 105L), serverPhotos());

        RecyclerView grid = gallery[0].findViewById(R.id.rvOverviewGalleryList);
        // The grid shows the deletion only after the gallery is paused and resumed, as when the
        // user comes back to it from the viewer.
        galleryController.pause().resume();
        waitFor(() -> photos(grid).equals(List.of(102L, 103L, 104L)));
    }

    @Test
    public void failedLoadLeavesTheGalleryEmpty() {
        signIn("anna@example.com", "feeder123");
        // Stopped before the overview opens, so its first load fails.
        server.stop();
        AppCompatActivity host = overview();
        // The first progress bar in the window, found depth first; once it hides, the load has
        // ended.
        View progress = find(host.getWindow().getDecorView(), android.widget.ProgressBar.class);
        waitFor(() -> !progress.isShown());
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.rvOverviewGalleryList)).getAdapter().getItemCount());
    }

    @Test
    public void deleteRefusesFavouritesAndReportsFailures() throws Exception {
        signIn("anna@example.com", "feeder123");
        Activity gallery = openCameraGallery("K7Q2MX");
        RecyclerView grid = gallery.findViewById(R.id.rvOverviewGalleryList);
        waitFor(() -> photos(grid).size() == 4);
        shadowOf(gallery).clickMenuItem(R.id.selectMenuItem);

        // 102 is the favourite: deleting it is refused with a toast, and nothing is removed from
        // the server.
        click(grid, 102L);
        actionItem(gallery, R.id.action_delete);
        waitFor(() -> gallery.getString(R.string.error_deleting_favorite_image).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(101L, 102L, 103L, 104L, 105L), serverPhotos());

        click(grid, 102L);
        click(grid, 101L);
        // With the server stopped the delete request fails.
        server.stop();
        actionItem(gallery, R.id.action_delete);
        // Waits for a toast other than the favourite one, meaning the failure message; after it no
        // photo has left the grid.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && !gallery.getString(R.string.error_deleting_favorite_image).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, photos(grid).size());
    }

    @Test
    public void fullScreenReportsAFailedFavouriteAndDelete() throws Exception {
        signIn("anna@example.com", "feeder123");
        FullScreenImageActivity full = openFullScreen(101L);
        full.findViewById(R.id.tvToolbarOptions).performClick();
        // Stopped after the action mode opens, so the favourite and delete taps below reach a
        // server that no longer answers.
        server.stop();
        actionItem(full, R.id.action_favorite);
        // A failed favourite is reported in a snackbar rather than a toast.
        waitFor(() -> snackbarText(full) != null);

        actionItem(full, R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // After a failed delete the viewer stays open, unlike in
        // fullScreenDeleteRemovesThePhotoFromTheGallery.
        assertFalse(full.isFinishing());
    }

    // ---------------------------------------------------------------------------------------------

    /** Opens a camera's details and taps its photo-gallery tile. */
    private Activity openCameraGallery(String imei) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraDetailsActivity.class).putExtra("cameraID", imei);
        Activity details = Robolectric.buildActivity(CameraDetailsActivity.class, intent).setup().get();
        View tile = details.findViewById(R.id.photoGallery);
        // The tile gets its click listener only once the camera has loaded, so the tap waits for
        // it.
        waitFor(tile::hasOnClickListeners);
        tile.performClick();
        // Robolectric records started activities but does not launch them, so the gallery is built
        // here from the intent the tap started; its controller is kept for lifecycle calls.
        galleryController = Robolectric.buildActivity(GalleryActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        return galleryController.get();
    }

    private FullScreenImageActivity openFullScreen(long photo, Activity... galleryOut) {
        Activity gallery = openCameraGallery("K7Q2MX");
        // galleryOut is an optional out parameter: when an array is passed, its first slot
        // receives the gallery behind the viewer.
        if (galleryOut.length > 0) galleryOut[0] = gallery;
        RecyclerView grid = gallery.findViewById(R.id.rvOverviewGalleryList);
        waitFor(() -> photos(grid).size() == 4);
        // Outside selection mode a tap opens the photo, and the intent it starts builds the
        // viewer.
        click(grid, photo);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        return Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
    }

    /** The overview gallery across all cameras, as the main screen's bottom toolbar opens it. */
    private static AppCompatActivity overview() {
        BoxActivity main = Robolectric.buildActivity(BoxActivity.class).setup().get();
        // Triggers the bottom toolbar's overview item as a tap on it would.
        main.binding.toolbarBottom.getMenu().performIdentifierAction(R.id.action_overview_gallery, 0);
        // The caller gets the activity only once the overview fragment fills the container.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OverviewGalleryFragment);
        return main;
    }

    private static View filterDialog(AppCompatActivity host) {
        // The dialog fragment appears some time after the menu tap, so it is looked up by its tag
        // until present; requireView then gives its content.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("FilterDialogFragment") != null);
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("FilterDialogFragment")).requireView();
    }

    /** Ids of the photos the grid holds, in order. */
    private static List<Long> photos(RecyclerView grid) {
        List<Long> ids = new ArrayList<>();
        for (Object item : ((FlexibleAdapter<?>) grid.getAdapter()).getCurrentItems()) {
            // Other items, such as the day and hour headers, are skipped.
            if (item instanceof ImageAdapter) ids.add(((ImageAdapter) item).getImage().getId());
        }
        return ids;
    }

    private static void click(RecyclerView grid, long photo) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) grid.getAdapter();
        // Scans adapter positions for the photo's item, then waits until that position has a bound
        // view holder before clicking it; a photo not in the adapter fails the test.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof ImageAdapter && ((ImageAdapter) adapter.getItem(i)).getImage().getId() == photo) {
                int position = i;
                waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
                grid.findViewHolderForAdapterPosition(position).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no photo " + photo);
    }

    /** The activity's open action mode, or null. */
    private static ActionMode actionMode(Activity activity) throws Exception {
        // AppCompat keeps the open action mode in a private field of the activity's delegate, read
        // here by reflection; it holds null while no mode is open.
        Object delegate = ((AppCompatActivity) activity).getDelegate();
        Field field = delegate.getClass().getDeclaredField("mActionMode");
        field.setAccessible(true);
        return (ActionMode) field.get(delegate);
    }

    /** Taps an item of the activity's open action mode. */
    private static void actionItem(Activity activity, int id) throws Exception {
        ActionMode mode = actionMode(activity);
        // Fails plainly if the mode's menu lacks the item, rather than tapping nothing.
        assertNotNull(mode.getMenu().findItem(id));
        mode.getMenu().performIdentifierAction(id, 0);
        waitFor(() -> true);
    }

    /** Taps the X of the activity's open action mode, which ends the mode. */
    private static void closeActionMode(Activity activity) throws Exception {
        assertNotNull(actionMode(activity));
        activity.findViewById(R.id.action_mode_close_button).performClick();
        waitFor(() -> true);
        // The mode must be gone after the X is tapped.
        assertNull(actionMode(activity));
    }

    private List<Long> serverPhotos() {
        List<Long> ids = new ArrayList<>();
        for (JsonElement p : server.state().getAsJsonArray("photos")) {
            // Keeps only the photos of the two cameras the galleries show, in the server's order.
            if (p.getAsJsonObject().get("shortCode").getAsString().matches("K7Q2MX|P4ZT9A")) ids.add(p.getAsJsonObject().get("id").getAsLong());
        }
        return ids;
    }

    private List<String> tags(long photo) {
        for (JsonElement p : server.state().getAsJsonArray("photos")) {
            // Gson parses the photo's tags array into a list of strings; an unknown id fails the
            // test.
            if (p.getAsJsonObject().get("id").getAsLong() == photo) return List.of(new com.google.gson.Gson().fromJson(p.getAsJsonObject().get("tags"), String[].class));
        }
        throw new AssertionError("no photo " + photo);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String snackbarText(Activity activity) {
        TextView view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null while no snackbar is in the window.
        return view == null ? null : view.getText().toString();
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        // Depth-first search returning the first view of the type; a view that is not a group has
        // no children, so the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
