/*
 * ButterKnife binding for ChangePasswordActivity. The constructors look up each required view by
 * id in the source view, which defaults to the window's decor view, and assign it to the matching
 * field; unbind clears those fields. findRequiredViewAsType puts the field name in its error when
 * a view is missing or has the wrong type.
 */
package se.tormerio.feeder.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches the whole window hierarchy from the decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", Toolbar.class);
    target.oldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPasswordView'", EditText.class);
    target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordView'", EditText.class);
    target.newPasswordConfirmView = Utils.findRequiredViewAsType(source, R.id.new_password2, "field 'newPasswordConfirmView'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.oldPasswordView = null;
    target.newPasswordView = null;
    target.newPasswordConfirmView = null;
    target.progressBar = null;
  }
}
