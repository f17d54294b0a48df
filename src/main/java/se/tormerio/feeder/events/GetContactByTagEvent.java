/*
 * Carries one tag string, final and not checked for null.
 */
package se.tormerio.feeder.events;

public class GetContactByTagEvent {
  private final String tag;
  public GetContactByTagEvent(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return tag;
  }
}
