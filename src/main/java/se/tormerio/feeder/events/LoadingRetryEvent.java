/*
 * Immutable holder for one int request code, which is passed in and returned unchanged.
 */
package se.tormerio.feeder.events;

public class LoadingRetryEvent {
    private final int request;

    public LoadingRetryEvent(int request) {
        this.request = request;
    }

    public int getRequest() {
        return request;
    }
}
