/*
 * Wraps a value so getContentIfNotHandled yields it to the first caller only and null afterwards,
 * while peekContent always returns it.
 */
package se.tormerio.feeder.utils;

public class LiveDataEvent<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public LiveDataEvent(T content) {
        this.content = content;
    }

    public final T getContentIfNotHandled() {
        if (hasBeenHandled) return null;

        hasBeenHandled = true;
        return content;
    }

    public final boolean getHasBeenHandled() { return hasBeenHandled; }

    public final T peekContent() { return content; }

}
