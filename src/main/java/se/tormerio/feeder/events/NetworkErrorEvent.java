/*
 * Wraps one final message string, set at construction; the class does not check or reformat it.
 */
package se.tormerio.feeder.events;

public class NetworkErrorEvent {
    private final String message;

    public NetworkErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
