/*
 * Carries one username string, final and unchecked, so null passes through unchanged.
 */
package se.tormerio.feeder.events;

public class FinishPasswordResetEvent {
  private final String username;

  public FinishPasswordResetEvent(String username) {
    this.username = username;
  }

  public String getUsername() {
    return username;
  }
}
