/*
 * Wraps the invitations_item layout: a ConstraintLayout root holding two nested ConstraintLayouts,
 * two text views used as accept and decline controls, and two text views for access level and
 * email. A caller either inflates the layout or passes an existing root to bind. bind looks up all
 * six children in a fixed order and stops at the first absent one. The resulting object keeps
 * final references, so it stays tied to the one view tree it was built from.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class InvitationsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInvitationAccept;

  @NonNull
  public final TextView btnInvitationDecline;

  @NonNull
  public final ConstraintLayout invitationInfo;

  @NonNull
  public final ConstraintLayout invitationsActionButtonsLayout;

  @NonNull
  public final TextView tvInvitationAccessLevel;

  @NonNull
  public final TextView tvInvitationEmail;

  private InvitationsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInvitationAccept, @NonNull TextView btnInvitationDecline,
      @NonNull ConstraintLayout invitationInfo,
      @NonNull ConstraintLayout invitationsActionButtonsLayout,
      @NonNull TextView tvInvitationAccessLevel, @NonNull TextView tvInvitationEmail) {
    this.rootView = rootView;
    this.btnInvitationAccept = btnInvitationAccept;
    this.btnInvitationDecline = btnInvitationDecline;
    this.invitationInfo = invitationInfo;
    this.invitationsActionButtonsLayout = invitationsActionButtonsLayout;
    this.tvInvitationAccessLevel = tvInvitationAccessLevel;
    this.tvInvitationEmail = tvInvitationEmail;
  }

  @NonNull
  public View getRoot() {
    // Same instance as getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static InvitationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invitations_item, parent, false);
    // Attaching is done here rather than by the inflater, and a true flag with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnInvitationAccept;
      // The lookup searches the children of rootView, so these ids must sit inside the inflated
      // layout.
      TextView btnInvitationAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationAccept == null) {
        break missingId;
      }

      id = R.id.btnInvitationDecline;
      TextView btnInvitationDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationDecline == null) {
        break missingId;
      }

      id = R.id.invitationInfo;
      ConstraintLayout invitationInfo = ViewBindings.findChildViewById(rootView, id);
      if (invitationInfo == null) {
        break missingId;
      }

      id = R.id.invitationsActionButtonsLayout;
      ConstraintLayout invitationsActionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationsActionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.tvInvitationAccessLevel;
      TextView tvInvitationAccessLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationAccessLevel == null) {
        break missingId;
      }

      id = R.id.tvInvitationEmail;
      TextView tvInvitationEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationEmail == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast fails with
      // ClassCastException on a root of another type.
      return new InvitationsItemBinding((ConstraintLayout) rootView, btnInvitationAccept,
          btnInvitationDecline, invitationInfo, invitationsActionButtonsLayout,
          tvInvitationAccessLevel, tvInvitationEmail);
    }
    // id still holds the value set just before the failing check, so with two views missing, the
    // earlier one in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
