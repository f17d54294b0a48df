/*
 * Carries a list of DBox objects; the reference is stored as given and is not copied.
 */
package se.tormerio.feeder.events;

import java.util.List;

import se.tormerio.feeder.model.DBox;

public class MyBoxesEvent {
    private final List<DBox> boxes;

    public MyBoxesEvent(List<DBox> boxes) {
        // The list is not copied, so changes the creator makes to it later are visible through
        // getBoxes.
        this.boxes = boxes;
    }

    public List<DBox> getBoxes() {
        return boxes;
    }
}
