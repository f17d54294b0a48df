/*
 * Request body naming the e-mail whose password should be reset.
 */
package se.valrira.lroi.auth.model;

public class ResetPassword {

  private String email;

  public ResetPassword(String email) {
    this.email = email;
  }
}
