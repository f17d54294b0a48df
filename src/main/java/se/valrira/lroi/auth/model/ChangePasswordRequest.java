/*
 * Request body carrying the current password and the replacement for a password change.
 */
package se.valrira.lroi.auth.model;

public class ChangePasswordRequest {

  private String oldPassword;
  private String newPassword;

  public ChangePasswordRequest(String oldPassword, String newPassword) {
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
  }
}
