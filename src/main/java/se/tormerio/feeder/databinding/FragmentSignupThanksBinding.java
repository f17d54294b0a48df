/*
 * Binds the fragment_signup_thanks layout, exposing its form container, logo and text view along
 * with the root ScrollView. inflate builds the layout unattached, optionally adds it to the
 * parent, and passes it to bind. bind either returns a complete binding or throws, naming the
 * first required child id it could not find.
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

public final class FragmentSignupThanksBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView thanksText;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private FragmentSignupThanksBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout emailLoginForm, @NonNull ScrollView loginForm,
      @NonNull ImageView logo, @NonNull TextView thanksText) {
    this.rootView = rootView;
    this.emailLoginForm = emailLoginForm;
    this.loginForm = loginForm;
    this.logo = logo;
    this.thanksText = thanksText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; it must be non-null if
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_signup_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupThanksBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups run in this order: email_login_form, logo, thanks_text; the first missing one is
      // the id that gets reported.
      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      // loginForm is the root itself, with no lookup, so it can never be missing; the cast fails
      // if the root is not a ScrollView.
      ScrollView loginForm = (ScrollView) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.thanks_text;
      TextView thanksText = ViewBindings.findChildViewById(rootView, id);
      if (thanksText == null) {
        break missingId;
      }

      return new FragmentSignupThanksBinding((ScrollView) rootView, emailLoginForm, loginForm, logo,
          thanksText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
