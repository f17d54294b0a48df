/*
 * Same shape as FinishPasswordResetEvent: one final username string with no validation.
 */
package se.tormerio.feeder.events;

public class FinishSignupEvent {
    private final String username;

    public FinishSignupEvent(String username) {
      this.username = username;
    }

    public String getUsername() {
      return username;
    }
  }
