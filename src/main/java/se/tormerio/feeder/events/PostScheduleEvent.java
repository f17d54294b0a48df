/*
 * Carries one final BoxSchedule reference, set once at construction and returned by
 * getBoxSchedule.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.BoxSchedule;

public class PostScheduleEvent {
    private final BoxSchedule boxSchedule;

    public PostScheduleEvent(BoxSchedule boxSchedule) {
        this.boxSchedule = boxSchedule;
    }

    public BoxSchedule getBoxSchedule() {
        return boxSchedule;
    }
}
