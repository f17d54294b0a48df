/*
 * Carries one BoxSensor. The field is not final, but nothing in this class reassigns it.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.model.BoxSensor;

public class GotBoxSensorEvent {

  private BoxSensor boxSensor;

  public GotBoxSensorEvent(BoxSensor boxSensor) {
    this.boxSensor = boxSensor;
  }

  public BoxSensor getBoxSensor() {
    return boxSensor;
  }
}
