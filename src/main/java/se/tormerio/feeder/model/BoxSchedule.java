/*
 * Carries a box's feeding schedule: the box id, whether astro timing is enabled and a list of
 * Event entries. It also holds astro availability and today's sunrise and sunset times, which the
 * server fills in. The id field is exposed under the name boxId through the constructor, getter
 * and setter.
 */
package se.tormerio.feeder.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import se.tormerio.feeder.rest.GsonIgnore;

public class BoxSchedule implements Serializable {
    private String id;
    private Boolean isAstroEnabled;
    private List<Event> schedule;

    // Fields set by the server
    @GsonIgnore(deserialize = false)
    private Boolean isAstroAvailable;
    /**
     * Sunrise and sunset have getters but no setters, so only field-level population, as with the
     * private constructor path, fills them, while isAstroAvailable can also be set directly.
     */
    @GsonIgnore(deserialize = false)
    private Date sunriseToday;
    @GsonIgnore(deserialize = false)
    private Date sunsetToday;

    // Private constructor for serialization
    private BoxSchedule() {
    }

    public BoxSchedule(String boxId, Boolean isAstroEnabled, List<Event> schedule) {
        this.id = boxId;
        this.isAstroEnabled = isAstroEnabled;
        // The list is stored by reference, so later changes to the caller's list show up in this
        // schedule.
        this.schedule = schedule;
    }

    public String getBoxId() {
        return id;
    }

    public Boolean getIsAstroAvailable() {
        return isAstroAvailable;
    }

    public Boolean getIsAstroEnabled() {
        return isAstroEnabled;
    }

    public List<Event> getSchedule() {
        return schedule;
    }

    public Date getSunriseToday() {
        return sunriseToday;
    }

    public Date getSunsetToday() {
        return sunsetToday;
    }

    public void setBoxId(String boxId) {
        this.id = boxId;
    }

    public void setIsAstroAvailable(Boolean isAstroAvailable) {
        this.isAstroAvailable = isAstroAvailable;
    }

    public void setIsAstroEnabled(Boolean isAstroEnabled) {
        this.isAstroEnabled = isAstroEnabled;
    }

    public void setSchedule(List<Event> schedule) {
        this.schedule = schedule;
    }
}
