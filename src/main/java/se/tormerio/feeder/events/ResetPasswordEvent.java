/*
 * Wraps one ResetPassword object in a final field; it is kept by reference and returned unchanged
 * by getRequest.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.rest.ResetPassword;

public class ResetPasswordEvent {
    private final ResetPassword request;

    public ResetPasswordEvent(ResetPassword request) {
        this.request = request;
    }

    public ResetPassword getRequest() {
        return request;
    }
}
