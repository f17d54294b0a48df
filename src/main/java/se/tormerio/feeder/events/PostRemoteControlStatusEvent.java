/*
 * Holds one final RemoteControlStatus, set in the constructor and read through
 * getRemoteControlStatus; the object is kept by reference, so later changes to it show through the
 * getter.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.RemoteControlStatus;

public class PostRemoteControlStatusEvent {
    private final RemoteControlStatus remoteControlStatus;

    public PostRemoteControlStatusEvent(RemoteControlStatus remoteControlStatus) {
        this.remoteControlStatus = remoteControlStatus;
    }

    public RemoteControlStatus getRemoteControlStatus() {
        return remoteControlStatus;
    }
}
