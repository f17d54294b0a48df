/*
 * Exposes two public final Boolean fields; because they are boxed, either field can be null.
 */
package se.tormerio.feeder.events;

public class PauseResumeEvent {
    public final Boolean paused;
    public final Boolean success;

    /**
     * The arguments are ordered success first and paused second, the reverse of the field
     * declarations, so callers must pass them in this order.
     */
    public PauseResumeEvent(Boolean success, Boolean paused) {
        this.paused = paused;;
        this.success = success;
    }
}
