/*
 * Carries one DBox.AccessRight value, set by the constructor; the field has no setter, so it is
 * not changed after construction.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DBox;

public class OpenPaymentsEvent {
    private DBox.AccessRight accessRight;

    public OpenPaymentsEvent(DBox.AccessRight accessRight) {
        this.accessRight = accessRight;
    }

    public DBox.AccessRight getAccessRight() {
        return accessRight;
    }
}
