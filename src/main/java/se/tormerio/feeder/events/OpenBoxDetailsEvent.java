/*
 * Holds one final box id string, stored as passed in and exposed through getBoxId.
 */
package se.tormerio.feeder.events;

public class OpenBoxDetailsEvent {
    private final String boxId;

    public OpenBoxDetailsEvent(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxId() {
        return boxId;
    }
}
