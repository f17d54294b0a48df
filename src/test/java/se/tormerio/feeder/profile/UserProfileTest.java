/*
 * Drives the profile screen against the server for three accounts: Erik, who has a business
 * address, Maja, who has no address, and Anna. open() builds UserActivity and waits until the
 * name, country and language fields are all filled. view() and text() read fields by id. user()
 * finds a stored user by numeric id and returns null once that user is gone. Each test saves,
 * fails to save or deletes, then checks both the screen and the stored user.
 */
package se.tormerio.feeder.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ServerTest;
import se.tormerio.feeder.ui.UserActivity;
import se.tormerio.feeder.ui.login.LoginActivity;

/** My profile: view and edit it, save, and delete the account, against the stand-in server. */
public class UserProfileTest extends ServerTest {

    @Test
    public void showsAndSavesMyProfileWithCompanyLookup() {
        signIn("erik@example.com", "hunter456");
        UserActivity activity = open();
        // The company name comes from the lookup, so the test waits on it before reading the other
        // fields.
        waitFor(() -> "Granlund Forestry AB".equals(text(activity, R.id.companyNameText)));
        assertEquals("Berg", text(activity, R.id.userLastNameText));
        assertEquals("+46709876543", text(activity, R.id.userPhoneText));
        assertEquals("Luleå", text(activity, R.id.userCityText));
        assertEquals("SE556677889901", text(activity, R.id.companyVATNumberText));
        assertTrue(activity.findViewById(R.id.businessLayout).isShown());

        this.<TextView>view(activity, R.id.userLastNameText).setText("Bergström");
        this.<TextView>view(activity, R.id.userPhoneText).setText("+4670111222");
        // Country and language are picked by display name and stored as codes: Norway becomes NO
        // and svenska becomes sv.
        pick(activity, R.id.userCountryText, "Norway");
        pick(activity, R.id.userLanguageText, "svenska");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        waitFor(activity::isFinishing);

        // Id 2 is Erik's record. His city was not edited and must survive the save.
        JsonObject erik = user(2);
        assertEquals("Bergström", erik.get("lastName").getAsString());
        assertEquals("+4670111222", erik.get("phoneNumber").getAsString());
        assertEquals("NO", erik.get("country").getAsString());
        assertEquals("sv", erik.get("preferredLanguage").getAsString());
        assertEquals("Luleå", erik.getAsJsonObject("address").get("city").getAsString());
    }

    @Test
    public void aFailedSaveKeepsTheScreenAndSaysSo() {
        // Maja has no address on file: the form opens all the same.
        signIn("maja@example.com", "deer789");
        UserActivity activity = open();
        // The server is stopped only after the form has loaded, so that only the save fails.
        server.stop();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        waitFor(() -> find(activity, activity.getString(R.string.user_details_network_error)) != null);
        // A failed save must not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savingBeforeTheProfileHasLoadedKeepsTheScreen() {
        signIn("anna@example.com", "feeder123");
        UserActivity activity;
        // The server answers only after the person has tapped save.
        synchronized (server) {
            activity = Robolectric.buildActivity(UserActivity.class).setup().get();
            // Save is tapped while the fields are still empty. The test then waits for the load
            // and expects the screen to stay open.
            shadowOf(activity).clickMenuItem(R.id.action_save);
        }
        waitFor(() -> !text(activity, R.id.userFirstNameText).isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletesMyAccountAndSignsOut() {
        signIn("anna@example.com", "feeder123");
        UserActivity activity = open();
        activity.findViewById(R.id.deleteAccount).performClick();
        // The delete confirmation is an android.app.AlertDialog, so it is taken from
        // ShadowAlertDialog.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Anna is id 1, so after the deletion user() finds no record and returns null.
        assertEquals(null, user(1));
    }

    /** Opens the profile and waits until the form shows the user and the country and language lists. */
    private UserActivity open() {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        waitFor(() -> !text(activity, R.id.userFirstNameText).isEmpty() && !text(activity, R.id.userCountryText).isEmpty()
                && !text(activity, R.id.userLanguageText).isEmpty());
        return activity;
    }

    /**
     * The cast is unchecked, so a wrong T for the id fails with a ClassCastException where the
     * result is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(UserActivity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private String text(UserActivity activity, int id) {
        return this.<TextView>view(activity, id).getText().toString();
    }

    private JsonObject user(long id) {
        for (JsonElement e : server.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        // Returns null rather than throwing, so that a deleted user can be asserted.
        return null;
    }
}
