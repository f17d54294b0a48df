package se.tormerio.feeder.events;

import se.valrira.lroi.auth.model.DUser;

/*
* Gets fired when ever a user reload is done.
* */
public class ReloadCurrentUserEventSuccess {
    /**
     * The user has no setter, so it is fixed after construction.
     */
    private DUser user;

    public ReloadCurrentUserEventSuccess(DUser user) {

        this.user = user;
    }

    public DUser getUser() {
        return user;
    }
}
