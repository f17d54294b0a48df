/*
 * Binds the fragment_signup_p2 layout to typed fields. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes it to bind. bind looks up each required child by id
 * and either builds the binding or throws, naming the first id that is missing. The root
 * ScrollView is also exposed as form.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentSignupP2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailHeading;

  @NonNull
  public final RelativeLayout emailLoginForm;

  @NonNull
  public final ScrollView form;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwordConfirm;

  @NonNull
  public final TextView passwordHeading;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind and always has all of its views present.
   */
  private FragmentSignupP2Binding(@NonNull ScrollView rootView, @NonNull EditText email,
      @NonNull TextView emailHeading, @NonNull RelativeLayout emailLoginForm,
      @NonNull ScrollView form, @NonNull EditText password, @NonNull EditText passwordConfirm,
      @NonNull TextView passwordHeading, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.email = email;
    this.emailHeading = emailHeading;
    this.emailLoginForm = emailLoginForm;
    this.form = form;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordHeading = passwordHeading;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupP2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupP2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the layout resolve its layout params
    // against that parent; attaching is done by hand on the next lines. If attachToParent is true,
    // the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_signup_p2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupP2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // The lookups run in field order, so when several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_heading;
      TextView emailHeading = ViewBindings.findChildViewById(rootView, id);
      if (emailHeading == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      RelativeLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      // form is the root view itself rather than a looked-up child; the cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      ScrollView form = (ScrollView) rootView;

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      EditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.password_heading;
      TextView passwordHeading = ViewBindings.findChildViewById(rootView, id);
      if (passwordHeading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentSignupP2Binding((ScrollView) rootView, email, emailHeading, emailLoginForm,
          form, password, passwordConfirm, passwordHeading, progressBar);
    }
    // Converts the numeric id into its full resource name so that the exception message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
