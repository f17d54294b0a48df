/*
 * Carries an Event together with an isAstroEvent flag. Both are final and set only by the
 * constructor, and the Event is not checked for null.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.Event;

public class CurrentEventEvent {

  private final Event currentEvent;
  private final boolean isAstroEvent;

  public CurrentEventEvent(Event currentEvent, boolean isAstroEvent) {
    this.currentEvent = currentEvent;
    this.isAstroEvent = isAstroEvent;
  }

  public Event getCurrentEvent() {
    return currentEvent;
  }

  public boolean isAstroEvent() {
    return isAstroEvent;
  }
}
