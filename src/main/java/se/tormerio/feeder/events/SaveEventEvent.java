/*
 * Carries one final model Event object, stored as given and exposed through getEvent.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.Event;

public class SaveEventEvent {
    private final Event event;

    public SaveEventEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
