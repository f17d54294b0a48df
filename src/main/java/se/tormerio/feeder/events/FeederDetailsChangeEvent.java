/*
 * Carries one BoxConfiguration reference in a final field; it is neither copied nor checked for
 * null.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.BoxConfiguration;

public class FeederDetailsChangeEvent {

  private final BoxConfiguration config;

  public FeederDetailsChangeEvent(BoxConfiguration config) {
    this.config = config;
  }

  public BoxConfiguration getConfig() {
    return config;
  }
}
