package se.valrira.lroi.auth.model;

import se.valrira.lroi.network.SigninFailure;

/**
 * A social sign-in failure; for an unknown user the server also names the e-mail and the names
 * that a signup can be prefilled with.
 */
public class SocialSignInAuthFailure {

  private SigninFailure signinFailure;
  private String email;
  private String first_name;
  private String last_name;

  public SocialSignInAuthFailure(SigninFailure signinFailure, String email, String firstName, String lastName) {
    this.signinFailure = signinFailure;
    this.email = email;
    this.first_name = firstName;
    this.last_name = lastName;
  }

  public SigninFailure getSigninFailure() {
    return signinFailure;
  }

  public boolean hasEmail() {
    return email != null && !email.isEmpty();
  }

  public boolean hasFirstName() {
    return first_name != null && !first_name.isEmpty();
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return first_name;
  }

  public String getLastName() {
    return last_name;
  }
}
