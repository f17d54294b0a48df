/*
 * Names one Event by reference, held in a final field without checks.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.Event;

public class DeleteEventEvent {
  private final Event event;

  public DeleteEventEvent(Event event) {
    this.event = event;
  }

  public Event getEvent() {
    return event;
  }
}
