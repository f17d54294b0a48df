/*
 * Carries one final DBox, set at construction and exposed through getBox.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DBox;

public class PostBoxEvent {
    private final DBox box;

    public PostBoxEvent(DBox box) {
        this.box = box;
    }

    public DBox getBox() {
        return box;
    }
}
