/*
 * Holds typed references to the views of the screen shown after a password reset email is sent,
 * with a ScrollView root. inflate inflates fragment_password_reset_complete detached, adds it to
 * the parent only when asked, and then calls bind. bind resolves each child in a fixed order and
 * throws NullPointerException naming the first id it cannot find. Otherwise it passes every view
 * to the private constructor, which stores them in final fields.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentPasswordResetCompleteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView passwordEmailSentText;

  private FragmentPasswordResetCompleteBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout emailLoginForm, @NonNull Button loginButton,
      @NonNull ScrollView loginForm, @NonNull ImageView logo,
      @NonNull TextView passwordEmailSentText) {
    this.rootView = rootView;
    this.emailLoginForm = emailLoginForm;
    this.loginButton = loginButton;
    this.loginForm = loginForm;
    this.logo = logo;
    this.passwordEmailSentText = passwordEmailSentText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordResetCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordResetCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root, which is the object
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_password_reset_complete, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordResetCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only route to the throw below. A successful run
    // ends at the return.
    missingId: {
      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The login form is the root view itself, so its cast is the only check made on it. A root
      // of another type throws ClassCastException.
      ScrollView loginForm = (ScrollView) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_email_sent_text;
      TextView passwordEmailSentText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEmailSentText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because two parameters
      // share the ScrollView type.
      return new FragmentPasswordResetCompleteBinding((ScrollView) rootView, emailLoginForm,
          loginButton, loginForm, logo, passwordEmailSentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failing lookup's id, so the message names that exact view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
