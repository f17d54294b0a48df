/*
 * Builder gathers the values that both schedule kinds share, and each of its two build methods
 * passes the builder to the private constructor and then fills in the fields for its kind: a date
 * for FIXED, or an offset with SUNRISE for OFFSET. After that, setters let an editor change the
 * date, offset, offset type, duration, enabled flag and schedule type in place. equals and
 * hashCode use the same seven fields, so an edited copy can be checked against the stored event.
 */
package se.tormerio.feeder.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import se.tormerio.feeder.rest.GsonIgnore;

/**
 * One schedule event: a feeding or a lamp period, either at a fixed time (date) or at an offset
 * in seconds from sunrise or sunset. The three enums travel as their ordinals, so their constant
 * order is part of the wire format.
 */
public class Event implements Serializable {

    private EventType eventType;
    private ScheduleType scheduleType;
    private Date date;
    private Long offset;
    private OffsetType offsetType;
    // In seconds
    private Long duration;
    private boolean isEnabled;

    /**
     * Set only through the builder. Because equals skips it, a new event and a stored event with
     * the same values count as equal.
     */
    @GsonIgnore
    private boolean isNew = false;

    // Private constructor for serialization
    private Event() {
    }

    /**
     * Takes only the shared builder values. date, offset and offsetType stay null until the
     * calling build method sets the ones its kind needs.
     */
    private Event(Builder builder, ScheduleType scheduleType) {
        this.eventType = builder.eventType;
        this.duration = builder.duration;
        this.isEnabled = builder.isEnabled;
        this.isNew = builder.isNew;
        this.scheduleType = scheduleType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Date getDate() {
        return date;
    }

    public Long getDuration() {
        return duration;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Long getOffset() {
        return offset;
    }

    public OffsetType getOffsetType() {
        return offsetType;
    }

    public ScheduleType getScheduleType() {
        return scheduleType;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public void setOffsetType(OffsetType offsetType) {
        this.offsetType = offsetType;
    }

    /**
     * Changing the kind here clears nothing: a date or offset left from the other kind stays set
     * and still takes part in equals.
     */
    public void setScheduleType(ScheduleType scheduleType) {
        this.scheduleType = scheduleType;
    }

    /**
     * Compares every sent field; isNew is left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;
        Event e = (Event) o;
        return isEnabled == e.isEnabled && eventType == e.eventType && scheduleType == e.scheduleType
                && offsetType == e.offsetType && Objects.equals(date, e.date)
                && Objects.equals(offset, e.offset) && Objects.equals(duration, e.duration);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal events land in the same
        // bucket of a HashSet or HashMap.
        return Objects.hash(eventType, scheduleType, date, offset, offsetType, duration, isEnabled);
    }

    public enum EventType {
        FEEDING,
        LAMP
    }

    public enum ScheduleType {
        FIXED,
        OFFSET
    }

    public enum OffsetType {
        SUNRISE,
        SUNSET
    }

    /**
     * Unset fields keep their defaults: eventType and duration are null, isEnabled and isNew are
     * false. Building does not reset the builder, so one builder can produce several events.
     */
    public static class Builder {
        private EventType eventType;
        private Long duration;
        private boolean isEnabled;
        private boolean isNew;

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder eventType(EventType eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder isEnabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
            return this;
        }

        public Builder isNew(boolean isNew) {
            this.isNew = isNew;
            return this;
        }

        /**
         * An OFFSET event the given number of seconds from sunrise.
         */
        public Event buildWithSunriseOffset(long offset) {
            Event event = new Event(this, ScheduleType.OFFSET);
            // For example, buildWithSunriseOffset(600) gives scheduleType OFFSET, offset 600,
            // offsetType SUNRISE and a null date. A SUNSET offset needs setOffsetType afterwards.
            event.offset = offset;
            event.offsetType = OffsetType.SUNRISE;
            return event;
        }

        /**
         * A FIXED event at the given date.
         */
        public Event buildWithDate(Date date) {
            Event event = new Event(this, ScheduleType.FIXED);
            event.date = date;
            return event;
        }
    }
}
