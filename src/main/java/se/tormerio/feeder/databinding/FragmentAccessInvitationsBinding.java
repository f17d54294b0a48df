/*
 * Binds the fragment_access_invitations layout to typed fields, so callers reach its twelve child
 * views without repeated lookups. Callers either use inflate, which builds the view tree and hands
 * it to bind, or call bind directly on a tree they already hold. bind resolves every child by ID
 * in a fixed order and constructs the object only when all of them are present; otherwise it
 * throws, naming the first ID it could not find. Every field is final, so a binding stays tied to
 * the one view tree it was built from.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentAccessInvitationsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View invitationsReceivedDivider;

  @NonNull
  public final ConstraintLayout invitationsReceivedEmpty;

  @NonNull
  public final View invitationsSentDivider;

  @NonNull
  public final ConstraintLayout invitationsSentEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvInvitationsReceived;

  @NonNull
  public final RecyclerView rvInvitationsSent;

  @NonNull
  public final TextView tvInvitationsReceivedEmpty;

  @NonNull
  public final TextView tvInvitationsReceivedTitle;

  @NonNull
  public final TextView tvInvitationsSent;

  @NonNull
  public final TextView tvInvitationsSentEmpty;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentAccessInvitationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull View invitationsReceivedDivider,
      @NonNull ConstraintLayout invitationsReceivedEmpty, @NonNull View invitationsSentDivider,
      @NonNull ConstraintLayout invitationsSentEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvInvitationsReceived, @NonNull RecyclerView rvInvitationsSent,
      @NonNull TextView tvInvitationsReceivedEmpty, @NonNull TextView tvInvitationsReceivedTitle,
      @NonNull TextView tvInvitationsSent, @NonNull TextView tvInvitationsSentEmpty) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.invitationsReceivedDivider = invitationsReceivedDivider;
    this.invitationsReceivedEmpty = invitationsReceivedEmpty;
    this.invitationsSentDivider = invitationsSentDivider;
    this.invitationsSentEmpty = invitationsSentEmpty;
    this.progressBar = progressBar;
    this.rvInvitationsReceived = rvInvitationsReceived;
    this.rvInvitationsSent = rvInvitationsSent;
    this.tvInvitationsReceivedEmpty = tvInvitationsReceivedEmpty;
    this.tvInvitationsReceivedTitle = tvInvitationsReceivedTitle;
    this.tvInvitationsSent = tvInvitationsSent;
    this.tvInvitationsSentEmpty = tvInvitationsSentEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching happens afterwards through addView, so a true attachToParent also
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_access_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessInvitationsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so the order of these steps decides which view is
      // reported when several are absent: if both guideline and progressBar are missing, only
      // guideline is named.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.invitationsReceivedDivider;
      View invitationsReceivedDivider = ViewBindings.findChildViewById(rootView, id);
      if (invitationsReceivedDivider == null) {
        break missingId;
      }

      id = R.id.invitationsReceivedEmpty;
      ConstraintLayout invitationsReceivedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (invitationsReceivedEmpty == null) {
        break missingId;
      }

      id = R.id.invitationsSentDivider;
      View invitationsSentDivider = ViewBindings.findChildViewById(rootView, id);
      if (invitationsSentDivider == null) {
        break missingId;
      }

      id = R.id.invitationsSentEmpty;
      ConstraintLayout invitationsSentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (invitationsSentEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvInvitationsReceived;
      RecyclerView rvInvitationsReceived = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitationsReceived == null) {
        break missingId;
      }

      id = R.id.rvInvitationsSent;
      RecyclerView rvInvitationsSent = ViewBindings.findChildViewById(rootView, id);
      if (rvInvitationsSent == null) {
        break missingId;
      }

      id = R.id.tvInvitationsReceivedEmpty;
      TextView tvInvitationsReceivedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationsReceivedEmpty == null) {
        break missingId;
      }

      id = R.id.tvInvitationsReceivedTitle;
      TextView tvInvitationsReceivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationsReceivedTitle == null) {
        break missingId;
      }

      id = R.id.tvInvitationsSent;
      TextView tvInvitationsSent = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationsSent == null) {
        break missingId;
      }

      id = R.id.tvInvitationsSentEmpty;
      TextView tvInvitationsSentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationsSentEmpty == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentAccessInvitationsBinding((ConstraintLayout) rootView, guideline,
          invitationsReceivedDivider, invitationsReceivedEmpty, invitationsSentDivider,
          invitationsSentEmpty, progressBar, rvInvitationsReceived, rvInvitationsSent,
          tvInvitationsReceivedEmpty, tvInvitationsReceivedTitle, tvInvitationsSent,
          tvInvitationsSentEmpty);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the message ends in
    // id/guideline when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
