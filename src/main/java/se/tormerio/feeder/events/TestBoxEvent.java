/*
 * Carries one final box id string, stored as given and read through getBoxId.
 */
package se.tormerio.feeder.events;

public class TestBoxEvent {
    private final String boxId;

    public TestBoxEvent(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxId() {
        return boxId;
    }
}
