/*
 * Wraps a ChangePasswordRequest in a final field so it travels as one object. The request is
 * neither checked nor copied.
 */
package se.tormerio.feeder.events;

import se.valrira.lroi.auth.model.ChangePasswordRequest;

public class ChangePasswordEvent {

  private final ChangePasswordRequest request;

  public ChangePasswordEvent(ChangePasswordRequest request) {
    this.request = request;
  }

  public ChangePasswordRequest getRequest() {
    return request;
  }
}
