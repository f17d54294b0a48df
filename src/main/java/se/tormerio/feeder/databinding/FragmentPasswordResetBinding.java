/*
 * Holds typed references to the views of the password reset layout, whose root is a ScrollView.
 * inflate inflates fragment_password_reset without attaching it, adds it to the parent only on
 * request, and then passes the root to bind. bind looks up each required child by id and either
 * builds the holder or throws NullPointerException naming the first id it could not find. The
 * fields are final and set once by the private constructor, so an instance always refers to the
 * single view tree it was bound from.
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

import se.tormerio.feeder.R;

public final class FragmentPasswordResetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailHeading;

  @NonNull
  public final RelativeLayout form;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button passwordResetButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPasswordResetBinding(@NonNull ScrollView rootView, @NonNull EditText email,
      @NonNull TextView emailHeading, @NonNull RelativeLayout form, @NonNull ScrollView loginForm,
      @NonNull ImageView logo, @NonNull Button passwordResetButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.email = email;
    this.emailHeading = emailHeading;
    this.form = form;
    this.loginForm = loginForm;
    this.logo = logo;
    this.passwordResetButton = passwordResetButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // is what lets bind cast it to ScrollView.
    View root = inflater.inflate(R.layout.fragment_password_reset, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null parent with attachToParent true fails at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordResetBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the code after the block can name the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this block, and the block is left normally only through
    // the return. So the code after it runs only for a missing view.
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

      id = R.id.form;
      RelativeLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      // loginForm is the root itself rather than a child, so it needs no lookup. A root that is
      // not a ScrollView fails this cast with ClassCastException.
      ScrollView loginForm = (ScrollView) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_reset_button;
      Button passwordResetButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordResetButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentPasswordResetBinding((ScrollView) rootView, email, emailHeading, form,
          loginForm, logo, passwordResetButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, for example one ending in
    // id/logo when the logo view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
