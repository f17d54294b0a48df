/*
 * Passes along a DBox.Builder reference as given, with no null check or copy.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DBox;

public class BoxBuilderEvent {
  private final DBox.Builder builder;
  public BoxBuilderEvent(DBox.Builder builder) {
    this.builder = builder;
  }

  public DBox.Builder getBuilder() {
    return builder;
  }

}
