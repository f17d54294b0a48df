/*
 * Immutable holder for a single name string, which is returned unchanged by getName.
 */
package se.tormerio.feeder.events;

public class NameChangedEvent {
    private final String name;

    public NameChangedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
