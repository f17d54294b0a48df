/*
 * ButterKnife binding that finds the EditText with id name in the given view and assigns it to the
 * fragment's descriptionView field. unbind clears the field and throws if called a second time.
 */
package se.tormerio.feeder.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class DescriptionEditorFragment_ViewBinding implements Unbinder {
  private DescriptionEditorFragment target;

  public DescriptionEditorFragment_ViewBinding(DescriptionEditorFragment target, View source) {
    this.target = target;

    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.name, "field 'descriptionView'", EditText.class);
  }

  @Override
  public void unbind() {
    DescriptionEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionView = null;
  }
}
