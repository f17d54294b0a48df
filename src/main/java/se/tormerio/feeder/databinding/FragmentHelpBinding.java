/*
 * Holds direct references to the views of the help screen layout so callers reach them without
 * repeated lookups. An instance comes either from inflate, which builds the layout and then hands
 * its root to bind, or from bind on a view tree that already exists. bind resolves each child id
 * under the root. If any is not found, it throws a NullPointerException naming the first missing
 * id. getRoot returns the ScrollView at the top of the tree.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.view.ContactItemView;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ContactItemView addressContact;

  @NonNull
  public final ContactItemView emailContact;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final TextView faq;

  /**
   * loginForm is the root ScrollView itself, not a looked-up child, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ContactItemView webContact;

  private FragmentHelpBinding(@NonNull ScrollView rootView,
      @NonNull ContactItemView addressContact, @NonNull ContactItemView emailContact,
      @NonNull LinearLayout emailLoginForm, @NonNull TextView faq,
      @NonNull ScrollView loginForm, @NonNull ImageView logo,
      @NonNull ContactItemView webContact) {
    this.rootView = rootView;
    this.addressContact = addressContact;
    this.emailContact = emailContact;
    this.emailLoginForm = emailLoginForm;
    this.faq = faq;
    this.loginForm = loginForm;
    this.logo = logo;
    this.webContact = webContact;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id being searched for. Lookups run in field order, so if both faq and logo are
    // absent the message names faq.
    missingId: {
      id = R.id.address_contact;
      ContactItemView addressContact = ViewBindings.findChildViewById(rootView, id);
      if (addressContact == null) {
        break missingId;
      }

      id = R.id.email_contact;
      ContactItemView emailContact = ViewBindings.findChildViewById(rootView, id);
      if (emailContact == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      // Taken from the root instead of searched for; the cast throws ClassCastException if the
      // passed view is not a ScrollView.
      ScrollView loginForm = (ScrollView) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.web_contact;
      ContactItemView webContact = ViewBindings.findChildViewById(rootView, id);
      if (webContact == null) {
        break missingId;
      }

      return new FragmentHelpBinding((ScrollView) rootView, addressContact, emailContact,
          emailLoginForm, faq, loginForm, logo, webContact);
    }
    // Reached only through a break, so id is the id of the missing view; getResourceName turns it
    // into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, but leaves
    // attaching to the explicit addView below. A true attachToParent with a null parent therefore
    // fails at that addView.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
