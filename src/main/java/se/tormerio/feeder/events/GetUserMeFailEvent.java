/*
 * Marker event with no data and no error details attached.
 */
package se.tormerio.feeder.events;

public class GetUserMeFailEvent {
  public GetUserMeFailEvent() {
  }
}
