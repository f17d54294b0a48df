/*
 * Carries one DBox reference, final once set, with no null check.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DBox;

public class CurrentBoxEvent {
  private final DBox box;

  public CurrentBoxEvent(DBox box) {
    this.box = box;
  }

  public DBox getBox() {
    return box;
  }
}
