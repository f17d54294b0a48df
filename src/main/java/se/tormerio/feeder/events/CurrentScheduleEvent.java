/*
 * Holds one BoxSchedule reference in a final field, returned as given by getSchedule.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.BoxSchedule;

public class CurrentScheduleEvent {
  private final BoxSchedule schedule;

  public CurrentScheduleEvent(BoxSchedule schedule) {
    this.schedule = schedule;
  }

  public BoxSchedule getSchedule() {
    return schedule;
  }

}
