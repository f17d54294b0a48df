/*
 * Describes one kind of feeder alarm: its numeric id, name, description, action, localization key,
 * link and an unknown-type flag. The nested enum maps known ids to a small and a large icon
 * drawable. The copy constructor and the Builder both funnel into the seven-argument constructor.
 * Identity rests on the id alone, because equals and hashCode ignore every other field. As a
 * result an Alarm, which adds only a date, equals any other description with the same id.
 */
package se.tormerio.feeder.model;

import java.io.Serializable;

import se.tormerio.feeder.R;

/**
 * Basic data object for a FeederBox alarm. Does only contain the information
 * shared by all Alarm objects, i.e everything but the date.
 */
public class AlarmDescription implements Serializable {

    /**
     * UNKNOWN uses -1, which no listed alarm uses, and carries the general alarm icons as the
     * fallback.
     */
    public enum Resources {
        BOX_MOVED               (0x0000, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp),
        BOX_INACTIVE            (0x0001, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp),
        BOX_BATTERY_LOW         (0x0002, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp),
        BOX_BATTERY_CRITICAL    (0x0003, R.drawable.low_critical_battery_18dp, R.drawable.low_critical_battery_36dp),
        BOX_LOW_SIGNAL_STRENGTH (0x0004, R.drawable.low_signal_strength_18dp, R.drawable.low_signal_strength_36dp),
        BOX_LAMP_BROKEN         (0x0005, R.drawable.lamp_broken_18dp, R.drawable.lamp_broken_36dp),
        BOX_NO_FOOD             (0x0006, R.drawable.no_food_18dp, R.drawable.no_food_36dp),
        BOX_MOTOR_RUNNING_HEAVY (0x0007, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp),
        BOX_MOTOR_RUNNING_LIGHT (0x0008, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp),
        BOX_MOTOR_RUNNING_VERY_LIGHT(0x0009, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp),
        BOX_HIGH_TEMPERATURE    (0x000a, R.drawable.high_temperature_18dp, R.drawable.high_temperature_36dp),
        BOX_BUFFSENSOR_STUCK    (0x000b, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp),
        BOX_TEST_RUN_FAILED     (0x000c, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp),
        BOX_RESTARTED           (0x000d, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp),
        UNKNOWN                 (-1, R.drawable.general_alarm_small_18dp, R.drawable.general_alarm_36dp);

        private final int id;
        private final int icon18dp;
        private final int icon36dp;

        Resources(final int id, final int icon18dp, final int icon36dp) {
            this.id = id;
            this.icon18dp = icon18dp;
            this.icon36dp = icon36dp;
        }

        /**
         * Scans all constants in order. For example, fromId(0x0005) gives BOX_LAMP_BROKEN with the
         * lamp icons, while an unlisted id such as 42 falls through to UNKNOWN, so callers always
         * get icons to draw.
         */
        public static Resources fromId(int id) {
            for (Resources resource : Resources.values()) {
                if (resource.getId() == id) {
                    return resource;
                }
            }
            return Resources.UNKNOWN;
        }

        public int getIcon18dp() {
            return icon18dp;
        }

        public int getIcon36dp() {
            return icon36dp;
        }

        public int getId() {
            return id;
        }

    }

    /**
     * The id is fixed when the builder is created; the other text fields stay null unless set, and
     * unknownType defaults to false.
     */
    public static class Builder {
        private Integer id;
        private String name;
        private String description;
        private String action;
        private boolean unknownType = false;
        private String localizationString;
        private String link;

        /**
         * with() accepts an Integer but this takes an int, so Builder.with(null) throws
         * NullPointerException on unboxing.
         */
        private Builder(int id) {
            this.id = id;
        }

        public static Builder with(Integer id) {
            return new Builder(id);
        }

        public AlarmDescription build() {
            return new AlarmDescription(this);
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        /**
         * Ends up in the description's localizationKey field; only the builder uses the other
         * name.
         */
        public Builder setLocalizationString(String localizationString) {
            this.localizationString = localizationString;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUnknownType(boolean unknownType) {
            this.unknownType = unknownType;
            return this;
        }

    }

    private Integer id;
    private String name;
    private String description;
    private String action;
    private boolean unknownType;
    private String localizationKey;
    private String link;

    // Hidden constructor for serialization
    private AlarmDescription() {
    }

    /**
     * Stores every argument as given, with no checks, so any of them, including id, may be null.
     */
    public AlarmDescription(Integer id, String name, String description, String action, boolean unknownType, String localizationKey, String link) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.action = action;
        this.unknownType = unknownType;
        this.localizationKey = localizationKey;
        this.link = link;
    }

    /**
     * This is a field-by-field copy. The strings and the Integer are immutable, so the copy cannot
     * be changed through the source. Alarm uses this constructor to take over a description's
     * fields.
     */
    public AlarmDescription(AlarmDescription o) {
        this(o.id, o.name, o.description, o.action, o.unknownType, o.localizationKey, o.link);
    }

    public AlarmDescription(Builder builder) {
        this(builder.id, builder.name, builder.description, builder.action, builder.unknownType, builder.localizationString, builder.link);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlarmDescription)) return false;

        AlarmDescription that = (AlarmDescription) o;

        // Two null ids count as equal, so instances left empty by the no-argument constructor all
        // match each other.
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;

        return true;
    }

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getLocalizationKey() {
        return localizationKey;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Hashing only the id keeps this consistent with equals, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public boolean isUnknownType() {
        return unknownType;
    }

}
