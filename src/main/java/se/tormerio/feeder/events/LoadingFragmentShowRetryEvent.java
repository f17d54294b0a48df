/*
 * Carries a single immutable int request value that is set once by the constructor and read
 * through getRequest.
 */
package se.tormerio.feeder.events;

public class LoadingFragmentShowRetryEvent {
    private final int request;

    public LoadingFragmentShowRetryEvent(int request) {
        this.request = request;
    }

    public int getRequest() {
        return request;
    }
}
