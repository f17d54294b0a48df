/*
 * Immutable pair of an email and a password, held in public final fields set once by the
 * constructor.
 */
package se.tormerio.feeder.ui.login;

public class SignupValues {

    public final String email;
    public final String password;

    public SignupValues(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
