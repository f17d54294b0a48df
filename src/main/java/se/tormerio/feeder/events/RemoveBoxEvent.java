/*
 * Holds one final box id string, set by the constructor and returned by getBoxId.
 */
package se.tormerio.feeder.events;

public class RemoveBoxEvent {
    private final String boxId;

    public RemoveBoxEvent(String boxId) {

        this.boxId = boxId;
    }

    public String getBoxId() {
        return boxId;
    }
}
