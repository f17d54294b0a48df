/*
 * Holds typed references to the views of the connections_item layout so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which builds the layout and then
 * delegates to bind, or from bind on a view tree that already exists. bind looks up each required
 * child in a fixed order and builds the holder only if all five are found; otherwise it throws,
 * naming the first missing ID. The root is kept private and returned by getRoot, while the
 * children are public final fields set once in the private constructor.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class ConnectionsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnConnectionOption;

  @NonNull
  public final ConstraintLayout connectionInfo;

  @NonNull
  public final TextView tvConnectionAccessLevel;

  @NonNull
  public final TextView tvConnectionEmail;

  @NonNull
  public final TextView tvConnectionExpireDate;

  private ConnectionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnConnectionOption, @NonNull ConstraintLayout connectionInfo,
      @NonNull TextView tvConnectionAccessLevel, @NonNull TextView tvConnectionEmail,
      @NonNull TextView tvConnectionExpireDate) {
    this.rootView = rootView;
    this.btnConnectionOption = btnConnectionOption;
    this.connectionInfo = connectionInfo;
    this.tvConnectionAccessLevel = tvConnectionAccessLevel;
    this.tvConnectionEmail = tvConnectionEmail;
    this.tvConnectionExpireDate = tvConnectionExpireDate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attaching happens
    // below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.connections_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionsItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnConnectionOption;
      ImageButton btnConnectionOption = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectionOption == null) {
        break missingId;
      }

      id = R.id.connectionInfo;
      ConstraintLayout connectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectionInfo == null) {
        break missingId;
      }

      id = R.id.tvConnectionAccessLevel;
      TextView tvConnectionAccessLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionAccessLevel == null) {
        break missingId;
      }

      id = R.id.tvConnectionEmail;
      TextView tvConnectionEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionEmail == null) {
        break missingId;
      }

      id = R.id.tvConnectionExpireDate;
      TextView tvConnectionExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionExpireDate == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a tree with another root type throws
      // ClassCastException instead of the missing-view error.
      return new ConnectionsItemBinding((ConstraintLayout) rootView, btnConnectionOption,
          connectionInfo, tvConnectionAccessLevel, tvConnectionEmail, tvConnectionExpireDate);
    }
    // Reached only through a break, so id holds the lookup that failed: if only tvConnectionEmail
    // is absent, the first three lookups succeed and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
