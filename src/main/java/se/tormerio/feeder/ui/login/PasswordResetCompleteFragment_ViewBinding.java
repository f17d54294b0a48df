/*
 * Binds PasswordResetCompleteFragment to its layout. The constructor finds the message text view
 * and the login button, and the button's debounced click calls login. unbind clears the field and
 * detaches the listener, and it may run only once.
 */
package se.tormerio.feeder.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class PasswordResetCompleteFragment_ViewBinding implements Unbinder {
  private PasswordResetCompleteFragment target;

  /**
   * The button is kept so unbind can remove the click listener it attached.
   */
  private View view7f090283;

  @UiThread
  public PasswordResetCompleteFragment_ViewBinding(final PasswordResetCompleteFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view is not a TextView.
    target.passwordSentTextView = Utils.findRequiredViewAsType(source, R.id.password_email_sent_text, "field 'passwordSentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'login'");
    view7f090283 = view;
    // The debouncing listener lets only the first of rapid repeated clicks through, so login does
    // not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final PasswordResetCompleteFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordSentTextView = null;

    view7f090283.setOnClickListener(null);
    view7f090283 = null;
  }
}
