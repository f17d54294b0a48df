/*
 * Carries one imei string, final and unchecked.
 */
package se.tormerio.feeder.events;

public class GetRemoteControlEvent {

  private final String imei;

  public GetRemoteControlEvent(String imei) {
    this.imei = imei;
  }

  public String getImei() {
    return imei;
  }
}
