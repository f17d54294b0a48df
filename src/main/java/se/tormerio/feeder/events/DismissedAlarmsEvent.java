/*
 * Pairs one DBox with a Collection of Alarm. Unlike DismissAlarmsEvent it takes any Collection,
 * such as the values a Multimap returns for one key.
 */
package se.tormerio.feeder.events;

import java.util.Collection;

import se.tormerio.feeder.model.Alarm;
import se.tormerio.feeder.model.DBox;

public class DismissedAlarmsEvent {
  private final DBox box;
  private final Collection<Alarm> alarms;

  public DismissedAlarmsEvent(DBox box, Collection<Alarm> alarms) {
    this.box = box;
    this.alarms = alarms;
  }

  public Collection<Alarm> getAlarms() {
    return alarms;
  }

  public DBox getBox() {
    return box;
  }
}
