/*
 * Pairs a DBox with a List of Alarm, storing both references as given, so the list stays shared
 * with the sender.
 */
package se.tormerio.feeder.events;

import java.util.List;

import se.tormerio.feeder.model.Alarm;
import se.tormerio.feeder.model.DBox;

public class DismissAlarmsEvent {
  private final DBox box;
  private final List<Alarm> alarms;

  public DismissAlarmsEvent(DBox box, List<Alarm> alarms) {
    this.box = box;
    this.alarms = alarms;
  }

  public List<Alarm> getAlarms() {
    return alarms;
  }

  public DBox getBox() {
    return box;
  }
}
