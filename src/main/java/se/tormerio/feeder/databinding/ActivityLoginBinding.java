/*
 * Binds the login screen layout: email and password fields, sign-in and register buttons, a
 * forgot-password text, two MaterialButton sign-in options, a logo, a divider and a progress bar,
 * all under a ScrollView root. Both inflate overloads end in bind, which finds each child by ID in
 * a fixed order, throws naming the first absent one, and otherwise returns an instance with final
 * references. The root is exposed by getRoot and is also stored as loginForm.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.tormerio.feeder.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same object as loginForm; bind casts the root once for each of the two constructor
   * parameters, and both casts yield the same root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGoogleSignIn;

  @NonNull
  public final MaterialButton btnMicrosoftSignIn;

  @NonNull
  public final TextView continueWith;

  @NonNull
  public final EditText email;

  @NonNull
  public final RelativeLayout emailLoginForm;

  @NonNull
  public final TextView forgotPassword;

  /**
   * Typed as plain View, so any view class under that ID satisfies the lookup.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button signInButton;

  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGoogleSignIn, @NonNull MaterialButton btnMicrosoftSignIn,
      @NonNull TextView continueWith, @NonNull EditText email,
      @NonNull RelativeLayout emailLoginForm, @NonNull TextView forgotPassword,
      @NonNull View horizontalDivider, @NonNull ScrollView loginForm,
      @NonNull ProgressBar loginProgress, @NonNull ImageView logo, @NonNull EditText password,
      @NonNull Button registerButton, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnMicrosoftSignIn = btnMicrosoftSignIn;
    this.continueWith = continueWith;
    this.email = email;
    this.emailLoginForm = emailLoginForm;
    this.forgotPassword = forgotPassword;
    this.horizontalDivider = horizontalDivider;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.logo = logo;
    this.password = password;
    this.registerButton = registerButton;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards, so bind receives the ScrollView root rather
    // than the parent; parent is still passed so layout parameters are generated for it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so after a break it names the missing view; if both
    // email and password are absent, email is reported because it is checked first.
    int id;
    missingId: {
      id = R.id.btnGoogleSignIn;
      MaterialButton btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btnMicrosoftSignIn;
      MaterialButton btnMicrosoftSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnMicrosoftSignIn == null) {
        break missingId;
      }

      id = R.id.continueWith;
      TextView continueWith = ViewBindings.findChildViewById(rootView, id);
      if (continueWith == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Layout IDs such as email_login_form use underscores while the field names are camel case;
      // the ID constant, not the field name, is what must match the layout.
      id = R.id.email_login_form;
      RelativeLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      // The root itself is the login form, so it is cast rather than searched for; a root that is
      // not a ScrollView throws ClassCastException here, before the later lookups.
      ScrollView loginForm = (ScrollView) rootView;

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ScrollView) rootView, btnGoogleSignIn, btnMicrosoftSignIn,
          continueWith, email, emailLoginForm, forgotPassword, horizontalDivider, loginForm,
          loginProgress, logo, password, registerButton, signInButton);
    }
    // Reached only by a break; the numeric ID becomes its package:type/entry resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
