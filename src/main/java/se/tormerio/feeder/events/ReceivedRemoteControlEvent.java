/*
 * Holds one RemoteControlStatus; the field is not final, but no method reassigns it after the
 * constructor runs.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.RemoteControlStatus;

public class ReceivedRemoteControlEvent {
    private RemoteControlStatus status;

    public ReceivedRemoteControlEvent(RemoteControlStatus status) {
        this.status = status;
    }

    public RemoteControlStatus getStatus() {
        return status;
    }
}
