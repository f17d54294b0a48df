/*
 * Class with no fields; its only constructor needs a RemoteControlStatus argument to create an
 * instance.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.RemoteControlStatus;

public class PostRemoteControlStatusSuccess {
    public PostRemoteControlStatusSuccess(RemoteControlStatus remoteControlStatus) {
    }
}
