/*
 * Support screen with a FAQ link and contact rows for web, email and address. On each resume it
 * posts a menu-selection event and a contact request on the event bus. A GotContactEvent stores
 * the contact and fills the rows, and a GetContactFailEvent shows a snackbar. The click handlers
 * need the stored contact, so taps on the three contact rows do nothing until one has arrived.
 */
package se.tormerio.feeder.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.GetContactByTagEvent;
import se.tormerio.feeder.events.GetContactFailEvent;
import se.tormerio.feeder.events.GotContactEvent;
import se.tormerio.feeder.events.MenuSelectEvent;
import se.tormerio.feeder.model.DContact;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.view.ContactItemView;
import se.tormerio.feeder.utils.Utils;

public class HelpFragment extends BaseFragment {

    @BindView(R.id.faq)
    TextView faqView;

    @BindView(R.id.web_contact)
    ContactItemView webView;

    @BindView(R.id.email_contact)
    ContactItemView emailView;

    @BindView(R.id.address_contact)
    ContactItemView addressView;

    private DContact contact = null;
    /**
     * Joins the parts with HTML line breaks, so Html.fromHtml yields three lines: company name,
     * first address line, then zip, city and country.
     */
    private Spanned addressString(DContact contact) {
        String addr = contact.getCompanyName() + "<br/>" +
                contact.getAddress1() + "<br/>" +
                contact.getZipCode() + " " + contact.getCity() + ", " + contact.getCountry();
        return Html.fromHtml(addr);
    }

    @OnClick(R.id.faq)
    public void openFaq() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example"));
        startActivity(intent);
    }

    @OnClick(R.id.web_contact)
    public void openWeb() {
        if (contact != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.getWebPage()));
            startActivity(intent);
        }
    }

    @OnClick(R.id.email_contact)
    public void openEmail() {
        if (contact != null) {
            // A mailto URI with ACTION_SENDTO limits the chooser to apps that send email.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", contact.getEmail(), null));
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
        }
    }

    @OnClick(R.id.address_contact)
    public void openAddress() {
        if (contact != null) {

            // Centres the geo URI on the coordinates and labels the query with the company name;
            // for example, latitude 59.3 and longitude 18.0 give geo:59.3,18.0?q=59.3,18.0(Name).
            String coordinates = contact.getLatitude() + "," + contact.getLongitude();
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "geo:" + coordinates + "?q=" + coordinates + "(" + contact.getCompanyName() + ")"
            ));
            startActivity(mapIntent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // Resource 0 removes the action bar icon before the support title is set.
                actionBar.setIcon(0);
                actionBar.setTitle(R.string.support);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        getBus().post(new MenuSelectEvent(R.id.action_help));
        // Requested on every resume, so the rows refresh whenever the fragment comes back; the
        // reply arrives through gotContact or getContactFail.
        getBus().post(new GetContactByTagEvent("ngk"));
    }

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Subscribe
    public void gotContact(final GotContactEvent event) {
        // Stores the contact for the click handlers before the views are filled.
        contact = event.getContact();
        webView.getValueView().setText(contact.getWebPage());
        emailView.getValueView().setText(contact.getEmail());
        addressView.getValueView().setText(addressString(contact));
    }

    @Subscribe
    public void getContactFail(final GetContactFailEvent event) {
        // Leaves the rows and the stored contact as they were.
        Utils.snackbar(getActivity(), R.string.get_contact_fail);
    }
}
