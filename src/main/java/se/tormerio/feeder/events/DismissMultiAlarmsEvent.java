/*
 * Carries a Guava Multimap from each DBox to its Alarm values, so alarms of several boxes travel
 * in one event.
 */
package se.tormerio.feeder.events;

import com.google.common.collect.Multimap;

import se.tormerio.feeder.model.Alarm;
import se.tormerio.feeder.model.DBox;

public class DismissMultiAlarmsEvent {
  private final Multimap<DBox,Alarm> alarms;

  public DismissMultiAlarmsEvent(Multimap<DBox,Alarm> alarms) {
    this.alarms = alarms;
  }

  public Multimap<DBox,Alarm> getAlarms() {
    return alarms;
  }
}
