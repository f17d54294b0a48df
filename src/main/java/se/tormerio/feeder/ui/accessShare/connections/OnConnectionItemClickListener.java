/*
 * Declares the two callbacks a connection list item fires for the options that grant access to me
 * or to others.
 */
package se.tormerio.feeder.ui.accessShare.connections;

import se.valrira.lroi.auth.model.DUser;

public interface OnConnectionItemClickListener {
    public void onConnectionOptionToMeClick(DUser.AccessRight connection);
    public void onConnectionOptionToOthersClick(DUser.AccessRight connection);
}
