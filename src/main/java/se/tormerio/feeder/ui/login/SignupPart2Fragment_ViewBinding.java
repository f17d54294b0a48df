/*
 * Attaches the email, password, password-confirmation and progress-bar views found by id in the
 * source view to the matching fields of a SignupPart2Fragment, and detaches them again in unbind.
 * Each lookup is required, so a layout lacking one of these ids, or holding the wrong view type,
 * fails when the binding is built.
 */
package se.tormerio.feeder.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class SignupPart2Fragment_ViewBinding implements Unbinder {
  private SignupPart2Fragment target;

  public SignupPart2Fragment_ViewBinding(SignupPart2Fragment target, View source) {
    this.target = target;

    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", EditText.class);
    target.passwordConfirmView = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'passwordConfirmView'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SignupPart2Fragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailView = null;
    target.passwordView = null;
    target.passwordConfirmView = null;
    target.progressBar = null;
  }
}
