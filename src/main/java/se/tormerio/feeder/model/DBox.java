/*
 * Holds one feeding device as the app sees it: its identity, display fields, location, hardware
 * flags, feeder model, subscription and the status the server reports. Most fields use nullable
 * wrapper types, so a value the JSON leaves out stays null. Instances come either from Gson,
 * through the private no-argument constructor, or from the nested Builder, whose constructor marks
 * the object as new. The feeder model and the box configuration are stored as flat fields; each
 * read rebuilds them as fresh DFeederModel and BoxConfiguration objects, and the matching setters
 * split them back into fields. AccessRight and the enums State and BatteryLevel carry the user's
 * access role and map statuses to string resource ids.
 */
package se.tormerio.feeder.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.accessInvitations.AddAccessRightResourceRequest.AccessRightType;
import se.tormerio.feeder.model.mardao.AbstractStringEntity;
import se.tormerio.feeder.rest.GsonIgnore;

/**
 * DBox DO class.
 */
public class DBox extends AbstractStringEntity {

    /**
     * The JSON key is "deviceStatus", not the field name. The field is public, so callers read and
     * write it directly rather than through an accessor.
     */
    @SerializedName("deviceStatus")
    public DeviceStatus status;

    /**
     * Stays null when the server sends no access right, so callers must check it before calling
     * the role tests on it.
     */
    private AccessRight accessRight;

    @GsonIgnore
    private File imageFile;

    private String description;
    private String displayName;
    private String imageUrl;
    private Float latitude;
    private Float longitude;
    private String fwVersion;
    private String hwVersion;
    private Long userId;
    private String imsi;
    /**
     * Has no setter and no builder counterpart, so it is filled only from JSON.
     */
    private Features features;
    private Boolean isLocked;
    private Boolean hasBuffSensor;
    private Boolean hasLevelMeter;

    /**
     * "private" is a Java keyword and cannot be a field name, so the annotation binds the JSON key
     * "private" to this field.
     */
    @SerializedName("private")
    private Boolean isPrivateDevice;

    private Boolean isAstroEnabled;
    private Boolean shouldSaveFood;
    /**
     * These primitive booleans read false when the key is absent, unlike the Boolean wrappers
     * around them, which stay null.
     */
    @SerializedName("bluetoothSupport")
    private boolean bluetoothSupport = false;
    @SerializedName("bluetoothEnabled")
    private boolean bluetoothEnabled = false;

    // in %
    private Long lampDutyCycle = 100L;

    private BatteryLevel batteryLevel;

    @GsonIgnore(deserialize = false)
    private Boolean hasPendingUpdates;

    @GsonIgnore(deserialize = false)
    private Boolean isAstroAvailable;

    @GsonIgnore
    private boolean isNew = false;

    @GsonIgnore(deserialize = false)
    private Boolean isDisabled;

    /**
     * Starts as FALSE here and is set to FALSE again in the Builder constructor, so a freshly
     * built box never reads as paused.
     */
    private Boolean isSubscriptionPaused = Boolean.FALSE;

    /**
     * Feeds both getRemainingDays and isTimeToWarnUser; when it is null, those methods return 0
     * and false.
     */
    private DSubscription subscription;

    @GsonIgnore(deserialize = false)
    private Date lastBoxCommunicationDate;

    @GsonIgnore(deserialize = false)
    private Date latestTestRunDate;

    @GsonIgnore(deserialize = false)
    private Boolean wasLatestTestRunSuccessful;

    @GsonIgnore(deserialize = false)
    private State state;

    public String cameraEmail;

    private List<Event> schedule;

    private String notificationPhoneNumber;

    @GsonIgnore(deserialize = false)
    private List<Date> reportedFeedingDates;

    @GsonIgnore(deserialize = false)
    private Date lastReportedBuffSensorDate;

    @GsonIgnore(deserialize = false)
    private String reportedBuffSensorData;

    @GsonIgnore(deserialize = false)
    private List<Event> nextServerCommunicationEvents;

    @GsonIgnore(deserialize = false)
    public List<Event> nextFeedingEvents;

    @GsonIgnore(deserialize = false)
    private List<Alarm> alarms;

    private Long feederModelId;

    private String feederModelDisplayName;

    private String feederModelBrand;

    private String feederModelImageUrl;

    private Float feederNormalCurrentLevel;

    @SerializedName("pushNotificationLevel")
    private String pushNotificationLevel;

    /**
     * Gson can create objects through a no-argument constructor even when it is private, so parsed
     * boxes run the field initializers first (lampDutyCycle 100, isNew false, isSubscriptionPaused
     * FALSE) and then take their values from JSON. The superclass gets null here, where the
     * builder path passes the IMEI.
     */
    private DBox() {
        super(null);
    }

    /**
     * Copies each builder value as it is, so anything never set on the builder arrives as null;
     * for lampDutyCycle that replaces the 100 default. Subscription, schedule, features, battery
     * level and image URL are among the fields not taken from the builder, so they keep their
     * defaults.
     */
    public DBox(Builder builder) {
        super(builder.imei);

        // Only this constructor sets the flag to true; boxes created through the private
        // constructor keep false.
        this.isNew = true;
        this.displayName = builder.displayName;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.description = builder.description;
        this.fwVersion = builder.fwVersion;
        this.hwVersion = builder.hwVersion;
        this.alarms = builder.alarms;
        this.lastBoxCommunicationDate = builder.lastBoxCommunicationDate;
        this.reportedFeedingDates = builder.reportedFeedingDates;
        this.lastReportedBuffSensorDate = builder.lastReportedBuffSensorDate;
        this.reportedBuffSensorData = builder.reportedBuffSensorData;
        this.userId = builder.userId;
        this.state = builder.state;
        this.isLocked = builder.isLocked;
        this.hasBuffSensor = builder.hasBuffSensor;
        this.hasLevelMeter = builder.hasLevelMeter;
        this.feederModelId = builder.feederModelId;
        this.feederModelDisplayName = builder.feederModelDisplayName;
        this.feederModelBrand = builder.feederModelBrand;
        this.feederModelImageUrl = builder.feederModelImageUrl;
        this.feederNormalCurrentLevel = builder.feederNormalCurrentLevel;
        this.hasPendingUpdates = builder.hasPendingUpdates;
        this.isAstroEnabled = builder.isAstroEnabled;
        this.latestTestRunDate = builder.latestTestRunDate;
        this.wasLatestTestRunSuccessful = builder.wasLatestTestRunSuccessful;
        this.imageFile = builder.imageFilePath;
        this.shouldSaveFood = builder.shouldSaveFood;
        this.lampDutyCycle = builder.lampDutyCycle;
        this.isSubscriptionPaused = Boolean.FALSE;
        this.accessRight = builder.accessRight;
        this.isPrivateDevice = builder.getPrivateDevice();
        this.pushNotificationLevel = builder.getPushNotificationLevel();
    }

    public AccessRight getAccessRight() {
        return accessRight;
    }

    public List<Alarm> getAlarms() {
        return alarms;
    }

    public BatteryLevel getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Builds a new snapshot on each call from the flat fields, including a freshly built feeder
     * model. Changing the returned object therefore leaves this box unchanged; write changes back
     * through setConfiguration.
     */
    public BoxConfiguration getConfiguration() {
        return new BoxConfiguration(
                getFeederModel(),
                getHasBuffSensor(),
                getHasLevelMeter(),
                isShouldSaveFood(),
                getLampDutyCycle(),
                getIsPrivateDevice()
        );
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Features getFeatures() {
        return features;
    }

    /**
     * Rebuilds the model from the five flat feeder fields each time. Any of them may be null if
     * the box was built or parsed without a feeder model.
     */
    public DFeederModel getFeederModel() {
        return new DFeederModel.Builder()
                .setId(getFeederModelId())
                .setModelName(getFeederModelDisplayName())
                .setBrand(getFeederModelBrand())
                .setModelImageURL(getFeederModelImageUrl())
                .setNormalCurrentLevel(getFeederNormalCurrentLevel())
                .build();
    }

    public String getFeederModelBrand() {
        return feederModelBrand;
    }

    public String getFeederModelDisplayName() {
        return feederModelDisplayName;
    }

    public Long getFeederModelId() {
        return feederModelId;
    }

    public String getFeederModelImageUrl() {
        return feederModelImageUrl;
    }

    public Float getFeederNormalCurrentLevel() {
        return feederNormalCurrentLevel;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public Boolean getHasBuffSensor() {
        return hasBuffSensor;
    }

    public Boolean getHasLevelMeter() {
        return hasLevelMeter;
    }

    public Boolean getHasPendingUpdates() {
        return hasPendingUpdates;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public File getImageFile() {
        return imageFile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getIsAstroAvailable() {
        return isAstroAvailable;
    }

    public Boolean getIsAstroEnabled() {
        return isAstroEnabled;
    }

    public Boolean getIsDisabled() {
        return isDisabled;
    }

    public Boolean getIsLocked() {
        return isLocked;
    }

    public Boolean getIsPrivateDevice() {
        return isPrivateDevice;
    }

    public Boolean getIsSubscriptionPaused() {
        return isSubscriptionPaused;
    }

    public Long getLampDutyCycle() {
        return lampDutyCycle;
    }

    public Date getLastBoxCommunicationDate() {
        return lastBoxCommunicationDate;
    }

    public Date getLastReportedBuffSensorDate() {
        return lastReportedBuffSensorDate;
    }

    public Date getLatestTestRunDate() {
        return latestTestRunDate;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public List<Event> getNextFeedingEvents() {
        return nextFeedingEvents;
    }

    public List<Event> getNextServerCommunicationEvents() {
        return nextServerCommunicationEvents;
    }

    public String getPushNotificationLevel() {
        return pushNotificationLevel;
    }

    /**
     * Counts whole days until expiry from the current clock, and integer division truncates toward
     * zero. Example: an expiry 2.5 days away gives 216,000,000 ms / 86,400,000 = 2, and an expiry
     * 1.5 days past gives -1. With no subscription it returns 0, the same value as a subscription
     * with less than one day left.
     */
    public long getRemainingDays() {
        if (subscription == null)
            return 0;

        // The expiry date must not be null, because getTime is called on it directly.
        long remainingMS = subscription.getExpires().getTime() - Calendar.getInstance().getTimeInMillis();
        return remainingMS / (1000 * 60 * 60 * 24);
    }

    public String getReportedBuffSensorData() {
        return reportedBuffSensorData;
    }

    public List<Date> getReportedFeedingDates() {
        return reportedFeedingDates;
    }

    public List<Event> getSchedule() {
        return schedule;
    }

    public State getState() {
        return state;
    }

    public DSubscription getSubscription() {
        return subscription;
    }

    public Long getUserId() {
        return userId;
    }

    public Boolean getWasLatestTestRunSuccessful() {
        return wasLatestTestRunSuccessful;
    }

    /**
     * Requires both values. The builder can set latitude and longitude separately, so one may be
     * present without the other.
     */
    public boolean hasCoordinates() {
        return getLatitude() != null && getLongitude() != null;
    }

    /**
     * Checks only the remote URL; a locally chosen imageFile on its own does not count.
     */
    public boolean hasImage() {
        return imageUrl != null;
    }

    public Boolean isAstroEnabled() {
        return isAstroEnabled;
    }

    public boolean isBluetoothSupport() {
        return bluetoothSupport;
    }

    public boolean isNew() {
        return isNew;
    }

    public Boolean isShouldSaveFood() {
        return shouldSaveFood;
    }

    /**
     * True whenever the expiry falls before now plus 30 days, which includes an expiry already in
     * the past. Example: an expiry in 10 days lies before the 30-day mark and gives true; an
     * expiry in 45 days gives false.
     */
    public boolean isTimeToWarnUser() {
        // If the device has no subscription, return false
        if (subscription == null)
            return false;

        // The 1000L keeps the product in long arithmetic. Thirty days is 2,592,000,000 ms, which
        // is above the int maximum of 2,147,483,647, so the sum would overflow in int math.
        Date thirtyDays = new Date(System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 30));
        return thirtyDays.compareTo(this.subscription.getExpires()) > 0;
    }

    public void setBatteryLevel(BatteryLevel batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Copies the configuration's feeder model, sensor flags, save-food flag and duty cycle, but
     * unlike Builder.setConfiguration it leaves the private flag unchanged. Neither conf nor its
     * feeder model may be null.
     */
    public void setConfiguration(BoxConfiguration conf) {
        setFeederModel(conf.getFeederModel());
        hasBuffSensor = conf.getHasBuffSensor();
        hasLevelMeter = conf.getHasLevelMeter();
        setShouldSaveFood(conf.getShouldSaveFood());
        setLampDutyCycle(conf.getLampDutyCycle());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Splits the model into the flat fields that getFeederModel reassembles. The argument must not
     * be null, because it is read without a check.
     */
    public void setFeederModel(DFeederModel feederModel) {
        this.feederModelId = feederModel.getId();
        this.feederModelDisplayName = feederModel.getModelName();
        this.feederModelBrand = feederModel.getBrand();
        this.feederModelImageUrl = feederModel.getModelImageURL();
        this.feederNormalCurrentLevel = feederModel.getNormalCurrentLevel();
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLampDutyCycle(Long lampDutyCycle) {
        this.lampDutyCycle = lampDutyCycle;
    }

    /**
     * A null position clears both coordinates together, so hasCoordinates turns false. Otherwise
     * the double values are narrowed to float, which keeps about seven significant digits.
     */
    public void setLocation(LatLng position) {
        if (position == null) {
            this.latitude = null;
            this.longitude = null;
        } else {
            this.latitude = (float) position.latitude;
            this.longitude = (float) position.longitude;
        }
    }

    public void setPrivateDevice(Boolean privateDevice) {
        this.isPrivateDevice = privateDevice;
    }

    public void setPushNotificationLevel(String pushNotificationLevel) {
        this.pushNotificationLevel = pushNotificationLevel;
    }

    public void setShouldSaveFood(Boolean shouldSaveFood) {
        this.shouldSaveFood = shouldSaveFood;
    }

    /**
     * Prints only the display name, so two boxes with the same name print the same text.
     */
    @Override
    public String toString() {
        return "DBox{" +
                "displayName='" + displayName + '\'' +
                '}';
    }

    /**
     * Each level carries an Android string resource id for its label, which stringResource()
     * returns.
     */
    public enum BatteryLevel {
        OK(R.string.battery_level_ok),
        WARNING(R.string.battery_level_warning),
        CRITICAL(R.string.battery_level_critical);

        private final int stringResource;

        BatteryLevel(int stringResource) {
            this.stringResource = stringResource;
        }

        public int stringResource() {
            return stringResource;
        }
    }

    public enum PushNotificationLevel {
        ALL_NOTIFICATIONS,
        ALARMS_ONLY,
        OFF
    }

    /**
     * Follows the same pattern as BatteryLevel: each state maps to a string resource id used to
     * show it.
     */
    public enum State {
        UNPAIRED(R.string.box_state_unpaired),
        PAIRING(R.string.box_state_pairing),
        ACTIVE(R.string.box_state_active),
        INACTIVE(R.string.box_state_inactive),
        TEST_RUN(R.string.box_state_test_run),
        LOCKED(R.string.box_state_locked);

        private final int stringResource;

        State(int stringResource) {
            this.stringResource = stringResource;
        }

        public int stringResource() {
            return stringResource;
        }
    }

    /**
     * Holds the current user's role on the box as plain strings; each role check converts
     * accessRightType to AccessRightType by name.
     */
    public static class AccessRight implements Serializable {
        private String accessRightLevel;
        private String accessRightType;
        private Boolean mine;
        private Long userId;

        public String getAccessRightLevel() {
            return accessRightLevel;
        }

        public String getAccessRightType() {
            return accessRightType;
        }

        public Boolean getMine() {
            return mine;
        }

        public Long getUserId() {
            return userId;
        }

        /**
         * Enum valueOf is case-sensitive. It throws IllegalArgumentException for an unknown name
         * and NullPointerException for null, so accessRightType must hold an exact AccessRightType
         * constant name before any of these no-argument checks is called.
         */
        public Boolean isGuest() {
            return AccessRightType.valueOf(accessRightType) == AccessRightType.GUEST;
        }

        /**
         * The String overloads ignore this object's fields and test only the name passed in, under
         * the same valueOf rules.
         */
        public Boolean isGuest(String type) {
            return AccessRightType.valueOf(type) == AccessRightType.GUEST;
        }

        public Boolean isManager() {
            return AccessRightType.valueOf(accessRightType) == AccessRightType.MANAGER;
        }

        public Boolean isManager(String type) {
            return AccessRightType.valueOf(type) == AccessRightType.MANAGER;
        }

        public Boolean isOwner() {
            return AccessRightType.valueOf(accessRightType) == AccessRightType.OWNER;
        }

        public Boolean isOwner(String type) {
            return AccessRightType.valueOf(type) == AccessRightType.OWNER;
        }

        public Boolean isUser() {
            return AccessRightType.valueOf(accessRightType) == AccessRightType.USER;
        }

        public Boolean isUser(String type) {
            return AccessRightType.valueOf(type) == AccessRightType.USER;
        }

        public void setAccessRightLevel(String accessRightLevel) {
            this.accessRightLevel = accessRightLevel;
        }

        public void setAccessRightType(String accessRightType) {
            this.accessRightType = accessRightType;
        }

        public void setMine(Boolean mine) {
            this.mine = mine;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }

    /**
     * Builder for DBox objects.
     */
    public static class Builder implements Serializable {
        /**
         * Each field stays null until its setter runs; no builder field has a default.
         */
        private String description;
        private String displayName;
        private Float latitude;
        private Float longitude;
        private String fwVersion;
        private String hwVersion;
        private String imei;
        private AccessRight accessRight;
        private Boolean privateDevice;
        private File imageFilePath;
        private List<Alarm> alarms;
        private String reportedBuffSensorData;
        private List<Date> reportedFeedingDates;
        private Date lastReportedBuffSensorDate;
        private Date lastBoxCommunicationDate;
        private Long userId;
        private State state;
        private Boolean isLocked;
        private Boolean hasBuffSensor;
        private Boolean hasLevelMeter;
        private Boolean shouldSaveFood;
        private Long lampDutyCycle;
        private Long feederModelId;
        private String feederModelDisplayName;
        private String feederModelBrand;
        private String feederModelImageUrl;
        private Float feederNormalCurrentLevel;
        private Boolean hasPendingUpdates;
        private Boolean isAstroEnabled;
        private Date latestTestRunDate;
        private Boolean wasLatestTestRunSuccessful;
        private String pushNotificationLevel;

        /**
         * Passes the builder itself to the DBox constructor, which copies the current values.
         * Later setter calls therefore do not affect boxes already built, and the same builder can
         * build again.
         */
        public DBox build() {
            return new DBox(this);
        }

        public AccessRight getAccessRight() {
            return accessRight;
        }

        public String getDescription() {
            return description;
        }

        public String getDisplayName() {
            return displayName;
        }

        public File getImageFile() {
            return imageFilePath;
        }

        public String getImei() {
            return imei;
        }

        public Float getLatitude() {
            return latitude;
        }

        public Float getLongitude() {
            return longitude;
        }

        public Boolean getPrivateDevice() {
            return privateDevice;
        }

        public String getPushNotificationLevel() {
            return pushNotificationLevel;
        }

        public Boolean getShouldSaveFood() {
            return shouldSaveFood;
        }

        public Boolean hasBuffSensor() {
            return hasBuffSensor;
        }

        public Boolean hasLevelMeter() {
            return hasLevelMeter;
        }

        public Builder setAlarms(List<Alarm> alarms) {
            this.alarms = alarms;
            return this;
        }

        /**
         * Sets the feeder model, sensor flags, save-food flag, duty cycle and private flag from
         * one configuration. Neither con nor its feeder model may be null, because setFeeder reads
         * the model without a check.
         */
        public Builder setConfiguration(BoxConfiguration con) {
            setFeeder(con.getFeederModel());
            setHasBuffSensor(con.getHasBuffSensor());
            setHasLevelMeter(con.getHasLevelMeter());
            setShouldSaveFood(con.getShouldSaveFood());
            setLampDutyCycle(con.getLampDutyCycle());
            setIsPrivateBox(con.getPrivateBox());
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        /**
         * Spreads the model across the five flat feeder setters; feederModel must not be null.
         */
        public Builder setFeeder(DFeederModel feederModel) {
            setFeederModelId(feederModel.getId());
            setFeederModelDisplayName(feederModel.getModelName());
            setFeederModelBrand(feederModel.getBrand());
            setFeederModelImageUrl(feederModel.getModelImageURL());
            setFeederNormalCurrentLevel(feederModel.getNormalCurrentLevel());
            return this;
        }

        public Builder setFeederModelBrand(String feederModelBrand) {
            this.feederModelBrand = feederModelBrand;
            return this;
        }

        public Builder setFeederModelDisplayName(String feederModelDisplayName) {
            this.feederModelDisplayName = feederModelDisplayName;
            return this;
        }

        public Builder setFeederModelId(Long feederModelId) {
            this.feederModelId = feederModelId;
            return this;
        }

        public Builder setFeederModelImageUrl(String feederModelImageUrl) {
            this.feederModelImageUrl = feederModelImageUrl;
            return this;
        }

        public Builder setFeederNormalCurrentLevel(Float feederNormalCurrentLevel) {
            this.feederNormalCurrentLevel = feederNormalCurrentLevel;
            return this;
        }

        public Builder setFwVersion(String fwVersion) {
            this.fwVersion = fwVersion;
            return this;
        }

        public Builder setHasBuffSensor(Boolean hasBuffSensor) {
            this.hasBuffSensor = hasBuffSensor;
            return this;
        }

        public Builder setHasLevelMeter(Boolean hasLevelMeter) {
            this.hasLevelMeter = hasLevelMeter;
            return this;
        }

        public Builder setHasPendingUpdates(Boolean hasPendingUpdates) {
            this.hasPendingUpdates = hasPendingUpdates;
            return this;
        }

        public Builder setHwVersion(String hwVersion) {
            this.hwVersion = hwVersion;
            return this;
        }

        public Builder setImageFile(File imageFilePath) {
            this.imageFilePath = imageFilePath;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setIsAstroEnabled(Boolean isAstroEnabled) {
            this.isAstroEnabled = isAstroEnabled;
            return this;
        }

        public Builder setIsLocked(Boolean isLocked) {
            this.isLocked = isLocked;
            return this;
        }

        /**
         * Stores the value in privateDevice, which the DBox constructor reads through
         * getPrivateDevice.
         */
        public Builder setIsPrivateBox(Boolean isPrivateDevice) {
            this.privateDevice = isPrivateDevice;
            return this;
        }

        public Builder setLampDutyCycle(Long lampDutyCycle) {
            this.lampDutyCycle = lampDutyCycle;
            return this;
        }

        public Builder setLastBoxCommunicationDate(Date lastBoxCommunicationDate) {
            this.lastBoxCommunicationDate = lastBoxCommunicationDate;
            return this;
        }

        public Builder setLastReportedBuffSensorDate(Date lastReportedBuffSensorDate) {
            this.lastReportedBuffSensorDate = lastReportedBuffSensorDate;
            return this;
        }

        public Builder setLatestTestRunDate(Date latestTestRunDate) {
            this.latestTestRunDate = latestTestRunDate;
            return this;
        }

        public Builder setLatitude(Float latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(Float longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Narrows both doubles to float. Unlike DBox.setLocation it has no null branch, so
         * position must not be null.
         */
        public Builder setPosition(LatLng position) {
            setLatitude((float) position.latitude);
            setLongitude((float) position.longitude);
            return this;
        }

        public Builder setReportedBuffSensorData(String reportedBuffSensorData) {
            this.reportedBuffSensorData = reportedBuffSensorData;
            return this;
        }

        public Builder setReportedFeedingDates(List<Date> reportedFeedingDates) {
            this.reportedFeedingDates = reportedFeedingDates;
            return this;
        }

        public Builder setShouldSaveFood(Boolean shouldSaveFood) {
            this.shouldSaveFood = shouldSaveFood;
            return this;
        }

        public Builder setState(State state) {
            this.state = state;
            return this;
        }

        public Builder setUserId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setWasLatestTestRunSuccessful(Boolean wasLatestTestRunSuccessful) {
            this.wasLatestTestRunSuccessful = wasLatestTestRunSuccessful;
            return this;
        }
    }
}
