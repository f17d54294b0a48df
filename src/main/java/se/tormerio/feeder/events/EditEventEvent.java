/*
 * Carries one Event reference, final and unchecked, returned by getEvent.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.Event;

public class EditEventEvent {
  private final Event event;

  public EditEventEvent(Event event) {
    this.event = event;
  }

  public Event getEvent() {
    return event;
  }
}
