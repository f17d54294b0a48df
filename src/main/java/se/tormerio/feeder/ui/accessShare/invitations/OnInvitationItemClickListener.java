/*
 * Declares the callbacks an invitation list item fires on accept, decline and cancel, each
 * receiving that invitation.
 */
package se.tormerio.feeder.ui.accessShare.invitations;

import se.valrira.lroi.auth.model.DUser;

public interface OnInvitationItemClickListener {
    public void onInvitationAcceptClick(DUser.AccessRight invite);
    public void onInvitationDecline(DUser.AccessRight invite);
    public void onInvitationCancel(DUser.AccessRight invite);
}
