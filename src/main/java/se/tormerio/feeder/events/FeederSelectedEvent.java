/*
 * Carries the chosen DFeederModel reference, fixed at construction and returned unchanged by
 * getFeeder.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.DFeederModel;

public class FeederSelectedEvent {
  private final DFeederModel feeder;
  public FeederSelectedEvent(DFeederModel feeder) {
    this.feeder = feeder;
  }

  public DFeederModel getFeeder() {
    return feeder;
  }
}
