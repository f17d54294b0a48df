/*
 * Carries one final DBox, set at construction and read through getBox.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DBox;

public class PostedBoxEvent {
    private final DBox box;

    public PostedBoxEvent(DBox box) {
        this.box = box;
    }

    public DBox getBox() {
        return box;
    }
}
