/*
 * Holds one final email string, stored as given and returned unchanged by getEmail.
 */
package se.tormerio.feeder.events;

public class PasswordResetEmailSentEvent {
    private final String email;

    public PasswordResetEmailSentEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
