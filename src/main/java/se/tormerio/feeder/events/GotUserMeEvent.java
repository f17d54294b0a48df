/*
 * Holds one DUser, fixed at construction, and exposes it only through a getter.
 */
package se.tormerio.feeder.events;

import se.valrira.lroi.auth.model.DUser;

public class GotUserMeEvent {
    private DUser user;

    public GotUserMeEvent(DUser user) {
        this.user = user;
    }

    public DUser getUser() {
        return user;
    }
}
