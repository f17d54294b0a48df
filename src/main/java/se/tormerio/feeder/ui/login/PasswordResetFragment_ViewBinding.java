/*
 * Binds PasswordResetFragment to its layout. The constructor assigns the email field, reset button
 * and progress bar, and gives the button a debounced click that calls passwordReset. unbind nulls
 * the three fields and detaches the listener, and it throws if called twice.
 */
package se.tormerio.feeder.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class PasswordResetFragment_ViewBinding implements Unbinder {
  private PasswordResetFragment target;

  private View view7f090317;

  @UiThread
  public PasswordResetFragment_ViewBinding(final PasswordResetFragment target, View source) {
    this.target = target;

    View view;
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    // A single lookup serves both the passwordResetButton field and the passwordReset click
    // binding, as the description text states.
    view = Utils.findRequiredView(source, R.id.password_reset_button, "field 'passwordResetButton' and method 'passwordReset'");
    // The cast fails with the quoted description if the view at this id is not a Button.
    target.passwordResetButton = Utils.castView(view, R.id.password_reset_button, "field 'passwordResetButton'", Button.class);
    // The button is kept so unbind can later remove its click listener.
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.passwordReset();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final PasswordResetFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailView = null;
    target.passwordResetButton = null;
    target.progressBar = null;

    view7f090317.setOnClickListener(null);
    view7f090317 = null;
  }
}
