package se.tormerio.feeder.model;

import java.util.Date;

/**
 * Equality and hash come from AlarmDescription and use only the id, so alarms differing only in
 * date are equal.
 */
public class Alarm extends AlarmDescription {
    // The time when the alarm was issued
    private Date date;

    // Private constructor for serialization
    private Alarm() {
        // Everything is null, type is unknown
        super(null, null, null, null, true, null, null);
    }

    public Alarm(Date date, AlarmDescription alarmDescription) {
        super(alarmDescription);
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
