/*
 * Describes a sensor query for one imei over a from-to span. The sensor and grouping are kept as
 * the names of their enum constants rather than as the enums.
 */
package se.tormerio.feeder.events;

public class GetBoxSensorEvent {

  public enum ActivitySensor {
    ACT, BAT, CUR, TEM, FFE, RSS
  }

  public enum GroupingType {
    SECONDS, MINUTES, QUARTERS, HOURS, DAYS, WEEKS
  }


  private final String imei;
  private final String sensorName;
  private final Long from;
  private final Long to;
  private final String grouping;

  public GetBoxSensorEvent(String imei, ActivitySensor sensor, Long from, Long to, GroupingType type) {
    this.imei = imei;
    // Enum toString gives the constant name, so TEM becomes "TEM" and WEEKS becomes "WEEKS". A
    // null sensor or type throws NullPointerException here, while a null from or to is simply
    // kept.
    this.sensorName = sensor.toString();
    this.from = from;
    this.to = to;
    this.grouping = type.toString();
  }

  public Long getFrom() {
    return from;
  }

  public String getGrouping() {
    return grouping;
  }

  public String getImei() {
    return imei;
  }

  public String getSensorName() {
    return sensorName;
  }

  public Long getTo() {
    return to;
  }
}
