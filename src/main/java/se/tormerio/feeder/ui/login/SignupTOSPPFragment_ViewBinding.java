/*
 * Attaches the terms switch, privacy switch and WebView found by id in the source view to the
 * matching SignupTOSPPFragment fields, and nulls them again in unbind.
 */
package se.tormerio.feeder.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class SignupTOSPPFragment_ViewBinding implements Unbinder {
  private SignupTOSPPFragment target;

  public SignupTOSPPFragment_ViewBinding(SignupTOSPPFragment target, View source) {
    this.target = target;

    target.tosSwitch = Utils.findRequiredViewAsType(source, R.id.tos_switch, "field 'tosSwitch'", Switch.class);
    target.ppSwitch = Utils.findRequiredViewAsType(source, R.id.pp_switch, "field 'ppSwitch'", Switch.class);
    target.tosppWebView = Utils.findRequiredViewAsType(source, R.id.tospp_webview, "field 'tosppWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SignupTOSPPFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than touch the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tosSwitch = null;
    target.ppSwitch = null;
    target.tosppWebView = null;
  }
}
