package se.tormerio.feeder.rest;

/**
 * The request carried by ResetPasswordEvent: the same reset request the AuthAdapter sends.
 */
public class ResetPassword extends se.valrira.lroi.auth.model.ResetPassword {

    public ResetPassword(String email) {
        super(email);
    }
}
