/*
 * Looks up the EditText with id name in the inflated layout and stores it in NameEditorFragment's
 * nameView. unbind clears that field and refuses a second call, since the target is nulled on the
 * first one.
 */
package se.tormerio.feeder.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class NameEditorFragment_ViewBinding implements Unbinder {
  private NameEditorFragment target;

  @UiThread
  public NameEditorFragment_ViewBinding(NameEditorFragment target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
