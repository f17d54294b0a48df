/*
 * Carries one BoxSchedule in a final field, returned as given by getSchedule.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.BoxSchedule;

public class GotScheduleEvent {

  private final BoxSchedule schedule;

  public GotScheduleEvent(BoxSchedule schedule) {
    this.schedule = schedule;
  }

  public BoxSchedule getSchedule() {
    return schedule;
  }
}
