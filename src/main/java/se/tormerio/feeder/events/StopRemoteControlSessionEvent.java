/*
 * Holds one final imei string, set by the constructor and returned unchanged by getImei.
 */
package se.tormerio.feeder.events;

public class StopRemoteControlSessionEvent {

    private final String imei;

    public StopRemoteControlSessionEvent(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }
}
