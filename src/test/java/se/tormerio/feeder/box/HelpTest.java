/*
 * Checks the support section: the tests open it, tap the web link, mail address and postal address
 * taken from the server, and check the intent each tap starts. These are a view of the page, a
 * chooser wrapping a mailto intent, and a geo URI with the place's label.
 */
package se.tormerio.feeder.box;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.BoxActivity;

public class HelpTest extends MainScreenTest {

    @Test
    public void showsTheContactFromTheServerAndOpensItsLinks() {
        BoxActivity activity = open("anna@example.com", "feeder123");
        tap(activity, activity.getString(R.string.support));
        // The link is built from the test server's base URL, since the contact data comes from
        // that server.
        String web = server.baseUrl() + "/support";
        tap(activity, web);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(web, page.getDataString());

        tap(activity, "support@feeder.example");
        // The mail tap starts a chooser, so the mail intent itself is read from its EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());

        // The address is clicked by its view id instead of by its text.
        activity.findViewById(R.id.address_contact).performClick();
        assertEquals("geo:63.8267,20.2599?q=63.8267,20.2599(Feeder Support)", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
