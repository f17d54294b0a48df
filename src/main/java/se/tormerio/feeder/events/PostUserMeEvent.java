/*
 * Holds one final DUser, set by the constructor and returned unchanged by getUser.
 */
package se.tormerio.feeder.events;

import se.valrira.lroi.auth.model.DUser;

public class PostUserMeEvent {
    private final DUser user;

    public PostUserMeEvent(DUser user) {
        this.user = user;
    }

    public DUser getUser() {
        return user;
    }
}
