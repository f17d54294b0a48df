/*
 * Wraps a DUser.Builder; the builder itself can still be changed by any holder, even though the
 * field referencing it is final.
 */
package se.tormerio.feeder.events;

import se.valrira.lroi.auth.model.DUser;

public class SignupPart1CompleteEvent {
    private final DUser.Builder values;

    public SignupPart1CompleteEvent(DUser.Builder values) {
        this.values = values;
    }

    public DUser.Builder getBuilder() {
        return values;
    }
}
