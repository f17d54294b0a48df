package se.tormerio.feeder.ui.box.create;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class NewBoxIdentityFragment_ViewBinding implements Unbinder {
  private NewBoxIdentityFragment target;

  /**
   * Kept so unbind can detach the click listener from the scan button.
   */
  private View view7f09024e;

  public NewBoxIdentityFragment_ViewBinding(final NewBoxIdentityFragment target, View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.box_name, "field 'nameView'", EditText.class);
    target.imeiView = Utils.findRequiredViewAsType(source, R.id.box_imei, "field 'imeiView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imei_scanner_button, "method 'scanImei'");
    view7f09024e = view;
    // Debouncing listener, so rapid repeated taps do not start several scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.scanImei();
      }
    });
  }

  @Override
  public void unbind() {
    NewBoxIdentityFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.imeiView = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    view7f09024e.setOnClickListener(null);
    view7f09024e = null;
  }
}
