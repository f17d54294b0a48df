/*
 * Robolectric tests of the camera pairing wizard, started in @Before with the signed-in user and
 * location permissions granted. The wizard shows one step fragment at a time in stepContainer;
 * helpers wait for a step by its class's simple name and move forward through the toolbar's
 * nextStep action. One test scans a SIM, goes through the maker, feeder, map and plan steps, and
 * checks the camera that the server stores. Another removes the SIM on the server partway through
 * to force a plan-step error. A third checks the first step's validation. Tests that reach the map
 * use the SwedishGeocoder shadow, so reverse geocoding returns a country code without a real
 * service.
 */
package se.tormerio.feeder.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.otaliastudios.cameraview.CameraView;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import se.tormerio.feeder.R;
import se.tormerio.feeder.camera.onboarding.CameraCreatorActivity;
import se.tormerio.feeder.camera.scanner.CameraScannerActivity;

/** Pairing a camera: the wizard from the device list's add-camera choice, with the SIM scanner. */
public class CameraPairingTest extends CameraScreens {

    /** The map service answers every point as one in Sweden, a country the plans are sold in. */
    @Implements(Geocoder.class)
    public static class SwedishGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // A locale-less Address with only a country code set; the max argument is ignored and
            // one address is returned.
            Address address = new Address(Locale.ROOT);
            address.setCountryCode("SE");
            return List.of(address);
        }
    }

    /**
     * Set in openWizard before each test, and read by every helper.
     */
    private CameraCreatorActivity wizard;

    @Before
    public void openWizard() {
        // Android starts ML Kit from its manifest provider (MlKitInitProvider) before the app; Robolectric doesn't.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        signIn("anna@example.com", "feeder123");
        // Location permissions are granted up front, so the map and location step do not stop for
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        wizard = start(CameraCreatorActivity.class, new Intent(RuntimeEnvironment.getApplication(), CameraCreatorActivity.class)
                .putExtra(CameraCreatorActivity.KEY_GALLERY, false));
    }

    private Fragment step() {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.stepContainer);
    }

    private void waitForStep(String name) {
        waitFor(() -> step() != null && step().getClass().getSimpleName().equals(name));
        // A matching class name does not mean the step's views and menu are ready, so the looper
        // is settled before continuing.
        settle();
    }

    private void tapNext() {
        settle();
        // Asserts that the next action is visible, because a hidden item would make the action
        // below quietly do nothing useful.
        assertTrue(((Toolbar) wizard.findViewById(R.id.stepToolbar)).getMenu().findItem(R.id.nextStep).isVisible());
        ((Toolbar) wizard.findViewById(R.id.stepToolbar)).getMenu().performIdentifierAction(R.id.nextStep, 0);
        settle();
    }

    private EditText field(int wrapper) {
        return ((TextInputLayout) wizard.findViewById(wrapper)).getEditText();
    }

    private static void tapFirst(RecyclerView list) {
        waitFor(() -> list.getChildCount() > 0);
        // Waits until the list has bound rows, since clicking earlier would fail on a missing
        // child.
        list.getChildAt(0).performClick();
    }

    /** Scans the SIM card's barcode with the phone's camera. */
    private void scan(String iccid) {
        wizard.findViewById(R.id.scanBarcode).performClick();
        // The scanner is started for a result, and the recorded request is used both to launch it
        // here and to deliver its answer.
        ShadowActivity.IntentForResult request = shadowOf(wizard).getNextStartedActivityForResult();
        CameraScannerActivity scanner = start(CameraScannerActivity.class, request.intent);
        ((CameraView) scanner.findViewById(R.id.cameraView)).capture(null);
        ((CameraView) scanner.findViewById(R.id.cameraView)).capture(iccid);
        // Capture is called first with null and then with the number; the scanner finishes itself
        // once it has a result.
        waitFor(scanner::isFinishing);
        // The scanner's own result code and intent are handed back to the wizard as the answer to
        // its request.
        shadowOf(wizard).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
    }

    /**
     * Takes the first maker and feeder, then taps the location step's map, which picks the point
     * under its centre.
     */
    private void pickMakerFeederAndPlace() {
        tapFirst(wizard.findViewById(R.id.makersList));
        waitForStep("CameraPairBox");
        tapFirst(wizard.findViewById(R.id.boxNameList));
        waitForStep("CameraLocationFragment");
        waitFor(() -> step().getChildFragmentManager().findFragmentById(R.id.mapFragment) != null);
        settle();
        // The SupportMapFragment sits two fragment levels down, inside the step's mapFragment.
        SupportMapFragment map = (SupportMapFragment) step().getChildFragmentManager().findFragmentById(R.id.mapFragment)
                .getChildFragmentManager().findFragmentById(R.id.map_container);
        // A one-element array lets the callback store the map, since a lambda cannot assign a
        // local variable.
        GoogleMap[] ready = new GoogleMap[1];
        map.getMapAsync(m -> ready[0] = m);
        waitFor(() -> ready[0] != null);
        ready[0].moveCamera(CameraUpdateFactory.newLatLng(new LatLng(63.8, 20.3)));
        // A click on the map view picks the point under its centre, which the camera move above
        // set to latitude 63.8.
        map.getView().performClick();
        tapNext();
    }

    @Config(shadows = SwedishGeocoder.class)
    @Test
    public void pairsACameraWithItsScannedSim() {
        field(R.id.cameraNameWrapper).setText("West Cam");
        scan("8946000000000000037");
        // The scanned number lands in the barcode field.
        assertEquals("8946000000000000037", field(R.id.barcodeWrapper).getText().toString());
        tapNext();

        waitForStep("CameraMakersListFragment");
        pickMakerFeederAndPlace();

        waitForStep("SubscriptionSetupFragment");
        tapFirst(wizard.findViewById(R.id.subscriptionList));
        tapNext();

        // The fixture has three cameras, so the new camera is the fourth, at index 3.
        waitFor(() -> server.state().getAsJsonArray("cameras").size() == 4);
        JsonObject camera = server.state().getAsJsonArray("cameras").get(3).getAsJsonObject();
        assertEquals("West Cam", camera.get("displayName").getAsString());
        assertEquals("ridgeview", camera.getAsJsonObject("cameraMake").get("maker").getAsString());
        assertEquals("356938035643809", camera.get("boxId").getAsString());
        // The stored latitude is the map centre set in pickMakerFeederAndPlace.
        assertEquals(63.8, camera.get("latitude").getAsDouble(), 1e-9);
        JsonObject subscription = camera.getAsJsonObject("subscription");
        assertEquals("8946000000000000037", subscription.get("carrierSubscriptionId").getAsString());
        assertEquals("sim-unlimited-1m", subscription.get("subscriptionInfoId").getAsString());
        // The plan is paid next; the payment service stand-in never takes the money.
        assertEquals("PENDING_PAYMENT", subscription.get("subscriptionStatus").getAsString());
    }

    @Config(shadows = SwedishGeocoder.class)
    @Test
    public void aSimGoneBeforeThePlanStepShowsTheErrorAndEndsTheProgress() throws Exception {
        field(R.id.cameraNameWrapper).setText("West Cam");
        field(R.id.barcodeWrapper).setText("8946000000000000037");
        tapNext();
        waitForStep("CameraMakersListFragment");
        // The carrier withdraws the SIM while the user goes on, so the plan step's SIM check fails.
        editServer(db -> db.getAsJsonArray("sims").remove(2));
        pickMakerFeederAndPlace();

        waitForStep("SubscriptionSetupFragment");
        // The server's 404 reaches the screen as text starting with the status code.
        waitFor(() -> texts(wizard).stream().anyMatch(t -> t.startsWith("404")));
        // The error must also stop the pull-to-refresh spinner, not only show a message.
        assertFalse(((SwipeRefreshLayout) wizard.findViewById(R.id.stepSwipeRefresh)).isRefreshing());
    }

    @Test
    public void theFirstStepNeedsALabelAndASimTheServerKnows() {
        tapNext();
        // With both fields empty, the label is validated first.
        waitFor(() -> String.valueOf(field(R.id.cameraNameWrapper).getError()).equals(wizard.getString(R.string.label_cannot_be_empty)));

        field(R.id.cameraNameWrapper).setText("West Cam");
        field(R.id.barcodeWrapper).setText("8946000000000000099");
        tapNext();
        // A number the server does not know fails with the validation message for the ICCID.
        waitFor(() -> String.valueOf(field(R.id.barcodeWrapper).getError()).equals(wizard.getString(R.string.camera_iccid_validation_failed)));

        // A SIM that another camera already uses is refused too.
        field(R.id.barcodeWrapper).setText("8946000000000000011");
        // The earlier error is cleared, so the wait below sees only an error raised by this
        // attempt.
        field(R.id.barcodeWrapper).setError(null);
        tapNext();
        waitFor(() -> field(R.id.barcodeWrapper).getError() != null);
        // The wizard stays on the first step after the refusal.
        assertEquals("CameraIDScannerFragment", step().getClass().getSimpleName());
    }
}
