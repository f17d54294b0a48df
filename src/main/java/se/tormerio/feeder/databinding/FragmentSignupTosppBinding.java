/*
 * Binds the fragment_signup_tospp layout: two switches, a WebView and the root LinearLayout, which
 * is also exposed as tosPpAcceptView. inflate builds the layout unattached, optionally adds it to
 * the parent, and calls bind. bind resolves the three children by id and throws
 * NullPointerException naming the first one that is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentSignupTosppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch ppSwitch;

  @NonNull
  public final LinearLayout tosPpAcceptView;

  @NonNull
  public final Switch tosSwitch;

  @NonNull
  public final WebView tosppWebview;

  /**
   * Private, so only bind creates instances, and only once every view is found.
   */
  private FragmentSignupTosppBinding(@NonNull LinearLayout rootView, @NonNull Switch ppSwitch,
      @NonNull LinearLayout tosPpAcceptView, @NonNull Switch tosSwitch,
      @NonNull WebView tosppWebview) {
    this.rootView = rootView;
    this.ppSwitch = ppSwitch;
    this.tosPpAcceptView = tosPpAcceptView;
    this.tosSwitch = tosSwitch;
    this.tosppWebview = tosppWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupTosppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupTosppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null; otherwise addView throws.
    View root = inflater.inflate(R.layout.fragment_signup_tospp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupTosppBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Checks run in the order pp_switch, tos_switch, tospp_webview, and the first one missing is
      // the id reported.
      id = R.id.pp_switch;
      Switch ppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ppSwitch == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this field and getRoot return the same view.
      LinearLayout tosPpAcceptView = (LinearLayout) rootView;

      id = R.id.tos_switch;
      Switch tosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tosSwitch == null) {
        break missingId;
      }

      id = R.id.tospp_webview;
      WebView tosppWebview = ViewBindings.findChildViewById(rootView, id);
      if (tosppWebview == null) {
        break missingId;
      }

      return new FragmentSignupTosppBinding((LinearLayout) rootView, ppSwitch, tosPpAcceptView,
          tosSwitch, tosppWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
