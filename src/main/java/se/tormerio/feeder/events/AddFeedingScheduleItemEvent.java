/*
 * Carries one Event, stored as given and returned unchanged by getEvent.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.Event;

public class AddFeedingScheduleItemEvent {
  private final Event event;

  public AddFeedingScheduleItemEvent(Event event) {
    this.event = event;
  }

  public Event getEvent() {
    return event;
  }
}
