/*
 * Binds the header, separator, text entries and two ConstraintLayout groups of the view_navigation
 * layout. inflate requires a parent, inflates the layout into it and binds the parent, so the
 * caller's container is the root and receives all the views. bind looks up thirteen IDs in a fixed
 * sequence, casting each to its field's type on assignment. It creates the binding only when none
 * is null.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import se.tormerio.feeder.R;

public final class ViewNavigationBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accessRight;

  /**
   * accessRightLayout and subscriptionLayout are bound separately from the accessRight and
   * subscription text views. Both the group and its text must exist for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout accessRightLayout;

  @NonNull
  public final TextView changePassword;

  /**
   * header is typed RelativeLayout, so any other class under this ID throws ClassCastException
   * during bind.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final TextView modifyProfile;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView shareDevicesBadge;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final ConstraintLayout subscriptionLayout;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  private ViewNavigationBinding(@NonNull View rootView, @NonNull TextView accessRight,
      @NonNull ConstraintLayout accessRightLayout, @NonNull TextView changePassword,
      @NonNull RelativeLayout header, @NonNull View headerSeparator, @NonNull TextView logOut,
      @NonNull TextView modifyProfile, @NonNull TextView paymentMethod,
      @NonNull TextView shareDevicesBadge, @NonNull TextView subscription,
      @NonNull ConstraintLayout subscriptionLayout, @NonNull TextView userEmail,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.accessRight = accessRight;
    this.accessRightLayout = accessRightLayout;
    this.changePassword = changePassword;
    this.header = header;
    this.headerSeparator = headerSeparator;
    this.logOut = logOut;
    this.modifyProfile = modifyProfile;
    this.paymentMethod = paymentMethod;
    this.shareDevicesBadge = shareDevicesBadge;
    this.subscription = subscription;
    this.subscriptionLayout = subscriptionLayout;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must exist because it both receives the inflated views and becomes the binding's
    // rootView.
    Objects.requireNonNull(parent, "parent");
    // Attaching during inflation puts the views in parent's hierarchy before bind searches it.
    inflater.inflate(R.layout.view_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNavigationBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each R.id constant must match its layout ID exactly, as with access_right here versus
      // accessRightLayout next. A mismatch returns null and ends the walk.
      id = R.id.access_right;
      TextView accessRight = ViewBindings.findChildViewById(rootView, id);
      if (accessRight == null) {
        break missingId;
      }

      id = R.id.accessRightLayout;
      ConstraintLayout accessRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessRightLayout == null) {
        break missingId;
      }

      id = R.id.change_password;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      // Worked case: access_right, accessRightLayout and change_password are found but header is
      // absent. The break leaves id = R.id.header, and the nine later lookups are skipped.
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.log_out;
      TextView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.modify_profile;
      TextView modifyProfile = ViewBindings.findChildViewById(rootView, id);
      if (modifyProfile == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.share_devices_badge;
      TextView shareDevicesBadge = ViewBindings.findChildViewById(rootView, id);
      if (shareDevicesBadge == null) {
        break missingId;
      }

      id = R.id.subscription;
      TextView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.subscriptionLayout;
      ConstraintLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order. rootView is stored as the untyped View it
      // arrived as, with no cast.
      return new ViewNavigationBinding(rootView, accessRight, accessRightLayout, changePassword,
          header, headerSeparator, logOut, modifyProfile, paymentMethod, shareDevicesBadge,
          subscription, subscriptionLayout, userEmail, userName);
    }
    // Reached only through a break, with id set to the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
