/*
 * Pairs a box id with a DBox object in two final fields; the constructor does not check that the
 * id matches anything inside the box, so each value is returned exactly as passed.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DBox;

public class UpdateBoxEvent {
    private final String boxId;
    private final DBox box;

    public UpdateBoxEvent(String boxId, DBox box) {
        this.boxId = boxId;
        this.box = box;
    }

    public DBox getBox() {
        return box;
    }

    public String getBoxId() {
        return boxId;
    }
}
