/*
 * Binds the thanks text view of a SignupThanksFragment from the source view, and clears it in
 * unbind, which throws if called a second time.
 */
package se.tormerio.feeder.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class SignupThanksFragment_ViewBinding implements Unbinder {
  private SignupThanksFragment target;

  public SignupThanksFragment_ViewBinding(SignupThanksFragment target, View source) {
    this.target = target;

    // Throws if the layout has no thanks_text view of type TextView.
    target.thanksView = Utils.findRequiredViewAsType(source, R.id.thanks_text, "field 'thanksView'", TextView.class);
  }

  @Override
  public void unbind() {
    SignupThanksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thanksView = null;
  }
}
