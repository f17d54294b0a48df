package se.tormerio.feeder.events;

/**
 * Gets fired when ever current user details needs to be refreshed.
 */
public class ReloadCurrentUserEvent {
    /**
     * The flag is set once in the constructor and can never change.
     */
    private final boolean force;

    public ReloadCurrentUserEvent(boolean force) {

        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
