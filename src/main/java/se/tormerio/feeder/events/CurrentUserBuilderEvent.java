/*
 * Passes a DUser.Builder reference through a final field, with no null check or copy.
 */
package se.tormerio.feeder.events;

import se.valrira.lroi.auth.model.DUser;

public class CurrentUserBuilderEvent {
  private final DUser.Builder builder;

  public CurrentUserBuilderEvent(DUser.Builder builder) {
    this.builder = builder;
  }

  public DUser.Builder getBuilder() {
    return builder;
  }
}
