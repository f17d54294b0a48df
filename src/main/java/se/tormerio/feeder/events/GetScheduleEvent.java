/*
 * Carries one boxId string, final and not checked.
 */
package se.tormerio.feeder.events;

public class GetScheduleEvent {

  private final String boxId;

  public GetScheduleEvent(String boxId) {
    this.boxId = boxId;
  }

  public String getBoxId() {
    return boxId;
  }
}
