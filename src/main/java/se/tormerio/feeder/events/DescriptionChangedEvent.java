/*
 * Carries one description string, final and unchecked, so a null or empty value passes through.
 */
package se.tormerio.feeder.events;

public class DescriptionChangedEvent {

  private final String description;

  public DescriptionChangedEvent(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }
}
