/*
 * Binds the new-box identity form: two EditText fields for boxImei and boxName, imeiScannerButton
 * and a LinearLayout container, all under a ScrollView root. inflate builds the layout and passes
 * its root to bind. bind looks up the four children in order and throws a NullPointerException
 * naming the first missing one. loginForm is not looked up but is the root itself.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentNewBoxIdentityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText boxImei;

  @NonNull
  public final EditText boxName;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Button imeiScannerButton;

  /**
   * Same object as rootView, so getRoot() and loginForm give one ScrollView.
   */
  @NonNull
  public final ScrollView loginForm;

  private FragmentNewBoxIdentityBinding(@NonNull ScrollView rootView, @NonNull EditText boxImei,
      @NonNull EditText boxName, @NonNull LinearLayout emailLoginForm,
      @NonNull Button imeiScannerButton, @NonNull ScrollView loginForm) {
    this.rootView = rootView;
    this.boxImei = boxImei;
    this.boxName = boxName;
    this.emailLoginForm = emailLoginForm;
    this.imeiScannerButton = imeiScannerButton;
    this.loginForm = loginForm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBoxIdentityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup, carrying that view's id. If
    // box_name and imei_scanner_button are both missing, id is R.id.box_name because box_name is
    // checked earlier.
    missingId: {
      id = R.id.box_imei;
      EditText boxImei = ViewBindings.findChildViewById(rootView, id);
      if (boxImei == null) {
        break missingId;
      }

      id = R.id.box_name;
      EditText boxName = ViewBindings.findChildViewById(rootView, id);
      if (boxName == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.imei_scanner_button;
      Button imeiScannerButton = ViewBindings.findChildViewById(rootView, id);
      if (imeiScannerButton == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, which throws ClassCastException when
      // the root is not a ScrollView.
      ScrollView loginForm = (ScrollView) rootView;

      return new FragmentNewBoxIdentityBinding((ScrollView) rootView, boxImei, boxName,
          emailLoginForm, imeiScannerButton, loginForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentNewBoxIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without container layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBoxIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attaching under this method's control. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_box_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
