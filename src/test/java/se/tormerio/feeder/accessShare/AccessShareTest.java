/*
 * Drives the device-sharing screens against a local server seeded with sample data, checking both
 * what the screens show and the access rights the server stores. Each test signs a sample user in
 * through signIn, opens AccessShareActivity or AddEditAccessActivity, presses views, menu items
 * and dialog buttons, then polls with waitFor until the screen or the server catches up. The
 * helper right finds a stored access right by its userId and targetUserId in the server state. row
 * waits for a list row that shows a given e-mail, and open aims an intent at the share activity.
 */
package se.tormerio.feeder.accessShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ServerTest;
import se.tormerio.feeder.ui.accessShare.AccessShareActivity;
import se.tormerio.feeder.ui.accessShare.add.AddEditAccessActivity;

/** Sharing a device: invite, edit, revoke, and answer invitations, against the stand-in server. */
public class AccessShareTest extends ServerTest {

    @Test
    public void invitesAUserByEmailWithRoleAndExpiry() {
        // signIn must come first: the screens send their requests with the session it stores.
        signIn("erik@example.com", "hunter456");
        // No tab extra is given, so the screen opens on its default tab.
        AccessShareActivity share = open(new Intent());
        shadowOf(share).clickMenuItem(R.id.accessAddActionItem);
        // Building the form from the very intent the share screen started keeps whatever extras
        // that screen put in it.
        AddEditAccessActivity add = Robolectric.buildActivity(AddEditAccessActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();

        this.<TextView>view(add, R.id.tvAccessEmailAddress).setText("maja@example.com");
        // Passing false skips filtering, so setting the role text does not open the drop-down
        // list.
        this.<AutoCompleteTextView>view(add, R.id.tvAutoCompleteAccessRole).setText(add.getString(R.string.user_role_label), false);
        view(add, R.id.swAccessExpirationDate).performClick();
        view(add, R.id.tvAccessExpireDate).performClick();
        // The picker dialog may only appear after the main looper runs, so the test polls for it
        // instead of reading it at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 0 here is January.
        picker.<DatePicker>findViewById(R.id.datePickerControl).updateDate(2030, 0, 15);
        picker.findViewById(R.id.btnDatePickerSet).performClick();
        // The field shows the picked day as day.month.year with two-digit day and month.
        assertEquals("15.01.2030", this.<TextView>view(add, R.id.tvAccessExpireDate).getText().toString());
        shadowOf(add).clickMenuItem(R.id.action_save);
        waitFor(add::isFinishing);

        // The right created by the invitation has userId 3 and targetUserId 2 in the sample data,
        // so this lookup fails if the save sent nothing.
        JsonObject right = right(3, 2);
        assertEquals("USER", right.get("accessRightType").getAsString());
        assertEquals("erik@example.com", right.get("inviterEmail").getAsString());
        // expires is stored in seconds, so it is multiplied by 1000 before being formatted in the
        // JVM's default time zone.
        assertEquals("15.01.2030", new SimpleDateFormat("dd.MM.yyyy").format(new Date(right.get("expires").getAsLong() * 1000)));
    }

    @Test
    public void rejectsAnIncompleteFormAndAnUnknownEmail() {
        signIn("erik@example.com", "hunter456");
        // Built without an intent, the form starts with every field empty, so saving has to stop
        // at a dialog instead of sending.
        AddEditAccessActivity add = Robolectric.buildActivity(AddEditAccessActivity.class).setup().get();
        shadowOf(add).clickMenuItem(R.id.action_save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // This address has no account on the server, so this save reaches the server and is
        // refused there.
        this.<TextView>view(add, R.id.tvAccessEmailAddress).setText("nobody@example.com");
        this.<AutoCompleteTextView>view(add, R.id.tvAutoCompleteAccessRole).setText(add.getString(R.string.guest_role_label), false);
        shadowOf(add).clickMenuItem(R.id.action_save);
        // The refusal is reported only through a toast, and the form stays open so the user can
        // correct it.
        waitFor(() -> add.getString(R.string.an_error_occured).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // Two is the number of access rights in the sample data, so the refused invite added
        // nothing.
        assertEquals(2, server.state().getAsJsonArray("accessRights").size());
    }

    @Test
    public void editsAConnectionToMyDevices() {
        signIn("anna@example.com", "feeder123");
        AccessShareActivity share = open(new Intent());
        // Rows appear only after the list has loaded; row waits for the one showing the e-mail of
        // the user who holds the access.
        row(share, R.id.rvConnectionsToMyDevices, "erik@example.com").findViewById(R.id.btnConnectionOption).performClick();
        // The row's option button opens a bottom sheet dialog whose edit entry starts the form for
        // that right.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMyDevicesBottomSheetEdit).performClick();
        AddEditAccessActivity edit = Robolectric.buildActivity(AddEditAccessActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().get();

        // The form is prefilled from the existing right, including its manager role.
        assertEquals("erik@example.com", this.<TextView>view(edit, R.id.tvAccessEmailAddress).getText().toString());
        AutoCompleteTextView role = view(edit, R.id.tvAutoCompleteAccessRole);
        assertEquals(edit.getString(R.string.manager_role_label), role.getText().toString());
        role.setText(edit.getString(R.string.guest_role_label), false);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);

        // After the save, the right of user 2 on user 1's devices has the guest role and is still
        // approved, so editing keeps the approval.
        assertEquals("GUEST", right(2, 1).get("accessRightType").getAsString());
        assertTrue(right(2, 1).has("approved"));
    }

    @Test
    public void revokesMyAccessToAnothersDevices() {
        signIn("erik@example.com", "hunter456");
        AccessShareActivity share = open(new Intent());
        // This list holds the rights the signed-in user has on other users' devices.
        row(share, R.id.rvConnectionsToOtherDevices, "anna@example.com").findViewById(R.id.btnConnectionOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOthersBottomSheetRevoke).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list's empty view is shown only once the revoked row is gone.
        waitFor(() -> view(share, R.id.connectionsToOtherDevicesEmpty).isShown());
        // The revoke removed the right from the server's state, not just from the list.
        assertNull(right(2, 1));
    }

    @Test
    public void aFailedRevokeReloadsWithoutCrashing() throws Exception {
        signIn("anna@example.com", "feeder123");
        AccessShareActivity share = open(new Intent());
        // Erik, signed in on his own phone, drops the access himself while Anna's list still shows
        // it: her revoke then fails.
        HttpClient http = HttpClient.newHttpClient();
        // Gets a separate token for the other user straight from the server's token endpoint,
        // outside the app.
        String erik = JsonParser.parseString(http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/oauth/authorize"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"username\":\"erik@example.com\",\"password\":\"hunter456\"}")).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject().get("access_token").getAsString();
        // With that token, the right of user 2 on user 1's devices is deleted, so the open list
        // now shows a right the server no longer has.
        http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/api/user/access"))
                .header("Authorization", "Bearer " + erik).header("Content-Type", "application/json")
                .method("DELETE", HttpRequest.BodyPublishers.ofString("{\"userId\":2,\"targetUserId\":1}")).build(),
                java.net.http.HttpResponse.BodyHandlers.discarding());
        // The stale row is still listed because the screen has not reloaded since the deletion.
        row(share, R.id.rvConnectionsToMyDevices, "erik@example.com").findViewById(R.id.btnConnectionOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMyDevicesBottomSheetDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the failed delete the screen reloads, and the reload finds the list empty.
        waitFor(() -> view(share, R.id.connectionsToMyDevicesEmpty).isShown());
        // The progress bar must be hidden again after the failure, not left running.
        assertFalse(view(share, R.id.progressBar).isShown());
    }

    @Test
    public void acceptsAReceivedInvitation() {
        signIn("maja@example.com", "deer789");
        // Position 1 opens the invitations tab instead of the default one.
        AccessShareActivity share = open(new Intent().putExtra(AccessShareActivity.EXTRA_ACCESS_TAB_POSITION, 1));
        View invite = row(share, R.id.rvInvitationsReceived, "anna@example.com");
        // The invitation shows its role label, which must be the guest label for this sample
        // right.
        assertEquals(share.getString(R.string.guest_role_label),
                invite.<TextView>findViewById(R.id.tvInvitationAccessLevel).getText().toString());
        invite.findViewById(R.id.btnInvitationAccept).performClick();
        waitFor(() -> view(share, R.id.invitationsReceivedEmpty).isShown());
        // Accepting marks the right of user 3 on user 1's devices as approved on the server.
        assertTrue(right(3, 1).has("approved"));
    }

    @Test
    public void cancelsASentInvitation() {
        signIn("anna@example.com", "feeder123");
        AccessShareActivity share = open(new Intent().putExtra(AccessShareActivity.EXTRA_ACCESS_TAB_POSITION, 1));
        View sent = row(share, R.id.rvInvitationsSent, "maja@example.com");
        // A sent invitation can only be withdrawn, so its accept button is hidden.
        assertFalse(sent.findViewById(R.id.btnInvitationAccept).isShown());
        sent.findViewById(R.id.btnInvitationDecline).performClick();
        waitFor(() -> view(share, R.id.invitationsSentEmpty).isShown());
        assertNull(right(3, 1));
        // Declining removes only the pending right; the approved right of user 2 on user 1's
        // devices remains.
        assertNotNull(right(2, 1));
    }

    @Test
    public void aFailedReloadEndsTheProgressAndSaysSo() {
        signIn("erik@example.com", "hunter456");
        // The server is stopped before the screen opens, so its first load fails.
        server.stop();
        AccessShareActivity share = open(new Intent());
        waitFor(() -> share.getString(R.string.an_error_occured).equals(ShadowToast.getTextOfLatestToast()));
        // Looks through every view in the window instead of using findViewById, which returns only
        // the first view with that id.
        waitFor(() -> !progressShown(share.getWindow().getDecorView()));
    }

    /** Whether a progress bar under the view is shown. */
    private static boolean progressShown(View view) {
        // isShown is false for a hidden view and for any view under a hidden parent.
        if (view.getId() == R.id.progressBar && view.isShown()) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (progressShown(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private AccessShareActivity open(Intent intent) {
        // The package name plus the class name make the intent point at the share activity
        // whatever extras the caller added.
        intent.setClassName("se.tormerio.feeder", AccessShareActivity.class.getName());
        return Robolectric.buildActivity(AccessShareActivity.class, intent).setup().get();
    }

    /** Waits until the list shows a row with the e-mail, and returns it. */
    private static View row(Activity activity, int list, String email) {
        // A one-element array lets the lambda hand the found row back out.
        View[] found = {null};
        waitFor(() -> {
            RecyclerView rv = activity.findViewById(list);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                // Connection rows and invitation rows keep the e-mail under different ids; either
                // one counts as a match.
                for (int id : new int[] {R.id.tvConnectionEmail, R.id.tvInvitationEmail}) {
                    TextView text = child.findViewById(id);
                    if (text != null && email.contentEquals(text.getText())) found[0] = child;
                }
            }
            // A row that is found but not yet shown keeps the wait going.
            return found[0] != null && found[0].isShown();
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller.
        return (T) activity.findViewById(id);
    }

    /**
     * Returns the right whose userId equals user and whose targetUserId equals target, or null
     * when the server holds none.
     */
    private JsonObject right(long user, long target) {
        for (JsonElement e : server.state().getAsJsonArray("accessRights")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsLong() == user && a.get("targetUserId").getAsLong() == target) return a;
        }
        return null;
    }
}
