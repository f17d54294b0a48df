/*
 * Carries a List of DFeederModel; the list passed in is kept by reference, not copied.
 */
package se.tormerio.feeder.events;

import java.util.List;

import se.tormerio.feeder.model.DFeederModel;

public class GotFeedersEvent {
  private List<DFeederModel> feeders;
  public GotFeedersEvent(List<DFeederModel> feeders) {
    this.feeders = feeders;
  }

  public List<DFeederModel> getFeeders() {
    return feeders;
  }
}
