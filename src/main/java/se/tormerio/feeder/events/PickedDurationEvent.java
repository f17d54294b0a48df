/*
 * Carries one final int duration, which is set by the constructor and read through getDuration.
 */
package se.tormerio.feeder.events;

public class PickedDurationEvent {
    private final int duration;

    public PickedDurationEvent(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
