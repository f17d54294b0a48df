/*
 * Carries one box id string, final and not checked.
 */
package se.tormerio.feeder.events;

public class GetBoxEvent {
  private final String id;
  public GetBoxEvent(String id){
    this.id = id;
  }
  public String getId() {
    return id;
  }
}
