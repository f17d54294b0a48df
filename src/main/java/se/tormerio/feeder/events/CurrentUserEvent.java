/*
 * Carries one DUser reference, fixed at construction and returned unchanged.
 */
package se.tormerio.feeder.events;

import se.valrira.lroi.auth.model.DUser;

public class CurrentUserEvent {
  private final DUser user;

  public CurrentUserEvent(DUser user) {
    this.user = user;
  }

  public DUser getUser() {
    return user;
  }
}
