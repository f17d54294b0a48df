/*
 * Holds one final boolean enable flag, set at construction and read through isEnable.
 */
package se.tormerio.feeder.events;

public class SetActivityNavigationCloseEvent {
    private final boolean enable;

    public SetActivityNavigationCloseEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
