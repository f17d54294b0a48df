/*
 * Carries one DUser, set once in the constructor and exposed through a getter.
 */
package se.tormerio.feeder.ui.login;

import se.valrira.lroi.auth.model.DUser;

public class SignupCompleteEvent {

    private final DUser values;

    public SignupCompleteEvent(final DUser values) {
        this.values = values;
    }

    public DUser getValues() {
        return values;
    }
}
