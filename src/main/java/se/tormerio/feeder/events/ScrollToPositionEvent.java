/*
 * Exposes a public, non-final int index that the constructor sets and callers can reassign.
 */
package se.tormerio.feeder.events;

public class ScrollToPositionEvent {
    public int index;

    public ScrollToPositionEvent(int index) {
        this.index = index;
    }
}
