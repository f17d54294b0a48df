/*
 * Holds a remote target's motor and lamp state plus its poll timing, with Gson annotations mapping
 * each field to a JSON key and Parcelable support for passing instances between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * targetId, motorOn, lampOn, lampDutyCycle, lastPollTimestamp, lastChanged, startTimestamp,
 * msToNextPoll. Booleans are written as one byte meaning false, true or null, and each nullable
 * number is written as a presence byte followed by its value. defaultValues builds an instance
 * with every field except startTimestamp filled in.
 */
package se.tormerio.feeder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RemoteControlStatus implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; it only delegates to the Parcel
     * constructor.
     */
    public static final Creator<RemoteControlStatus> CREATOR = new Creator<RemoteControlStatus>() {
        @Override
        public RemoteControlStatus createFromParcel(Parcel in) {
            return new RemoteControlStatus(in);
        }

        @Override
        public RemoteControlStatus[] newArray(int size) {
            return new RemoteControlStatus[size];
        }
    };
    /**
     * motorOn starts as false, so an instance built with a no-arg or targetId constructor reports
     * false, while lampOn starts as null.
     */
    @SerializedName("motorOn")
    private Boolean motorOn = false;
    @SerializedName("lampOn")
    private Boolean lampOn;
    @SerializedName("lampDutyCycle")
    private Integer lampDutyCycle;
    @SerializedName("lastPollTimestamp")
    private Long lastPollTimestamp;
    @SerializedName("targetId")
    private String targetId;
    @SerializedName("lastChanged")
    private Long lastChanged;
    @SerializedName("startTimestamp")
    private Long startTimestamp;
    @SerializedName("msToNextPoll")
    private Long msToNextPoll;

    public RemoteControlStatus() {
    }

    /**
     * Reads must mirror writeToParcel field by field, because a Parcel has no keys; reading one
     * field out of order shifts every value after it.
     */
    public RemoteControlStatus(Parcel in) {
        targetId = in.readString();
        byte tmpMotorOn = in.readByte();
        // Byte 2 restores null, 0 restores false, and any other value restores true, matching the
        // three bytes writeToParcel writes.
        motorOn = tmpMotorOn == 2 ? null : tmpMotorOn != 0;
        byte tmpLampOn = in.readByte();
        lampOn = tmpLampOn == 2 ? null : tmpLampOn != 0;
        // The presence byte is read first; when it is 0 the int is never read and the field
        // becomes null, otherwise the next int is the value.
        lampDutyCycle = in.readByte() == 0 ? null : in.readInt();
        lastPollTimestamp = in.readByte() == 0 ? null : in.readLong();
        lastChanged = in.readByte() == 0 ? null : in.readLong();
        startTimestamp = in.readByte() == 0 ? null : in.readLong();
        msToNextPoll = in.readByte() == 0 ? null : in.readLong();
    }

    /**
     * Only targetId is set, so motorOn stays false and every other field stays null until a setter
     * runs.
     */
    public RemoteControlStatus(String targetId) {
        this.targetId = targetId;
    }


    /**
     * Create usable default values.
     *
     * @param targetId The target id value.
     * @return Default values in a {@link RemoteControlStatus} object.
     */
    public static RemoteControlStatus defaultValues(String targetId) {
        // Example result for target "a": lamp off at duty cycle 50, motor off, lastPollTimestamp
        // 0, msToNextPoll 3000, no start timestamp, and lastChanged equal to the creation time.
        RemoteControlStatus status = new RemoteControlStatus();
        status.setTargetId(targetId);
        status.setLampOn(false);
        status.setLampDutyCycle(50);
        status.setMotorOn(false);
        status.setLastPollTimestamp(0L);
        status.setMsToNextPoll(3000L);
        status.setStartTimestamp(null);
        // Date.getTime gives milliseconds since the epoch, so lastChanged records when these
        // defaults were made.
        status.setLastChanged(new Date().getTime());
        return status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the Parcel, so no content flags are reported.
        return 0;
    }

    public Integer getLampDutyCycle() {
        return lampDutyCycle;
    }

    /**
     * A null lampOn is reported as false, so callers get a primitive and never unbox null.
     */
    public boolean getLampOn() {
        return lampOn != null && lampOn;
    }

    public Long getLastChanged() {
        return lastChanged;
    }

    public Long getLastPollTimestamp() {
        return lastPollTimestamp;
    }

    /**
     * Same null-as-false rule as getLampOn, so a missing motorOn reads as off.
     */
    public boolean getMotorOn() {
        return motorOn != null && motorOn;
    }

    public Long getMsToNextPoll() {
        return msToNextPoll;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setLampDutyCycle(Integer lampDutyCycle) {
        this.lampDutyCycle = lampDutyCycle;
    }

    public void setLampOn(Boolean lampOn) {
        this.lampOn = lampOn;
    }

    public void setLastChanged(Long lastChanged) {
        this.lastChanged = lastChanged;
    }

    public void setLastPollTimestamp(Long lastPollTimestamp) {
        this.lastPollTimestamp = lastPollTimestamp;
    }

    public void setMotorOn(Boolean motorOn) {
        this.motorOn = motorOn;
    }

    public void setMsToNextPoll(Long msToNextPoll) {
        this.msToNextPoll = msToNextPoll;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        return "RemoteControlStatus{" +
                "targetId='" + targetId + '\'' +
                ", motorOn=" + motorOn +
                ", lampOn=" + lampOn +
                ", lampDutyCycle=" + lampDutyCycle +
                ", lastPollTimestamp=" + lastPollTimestamp +
                ", lastChanged=" + lastChanged +
                ", startTimestamp=" + startTimestamp +
                ", msToNextPoll=" + msToNextPoll +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the Parcel layout that the Parcel constructor reads back.
        dest.writeString(targetId);
        // Byte 2 stands for null so the tri-state Boolean survives the round trip; for example
        // lampOn null writes 2 and reads back as null.
        if (motorOn == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (motorOn ? 1 : 0));
        }
        if (lampOn == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (lampOn ? 1 : 0));
        }
        // Presence byte 0 means null with no value after it; byte 1 is followed by the int, so a
        // null costs one byte.
        if (lampDutyCycle == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lampDutyCycle);
        }
        if (lastPollTimestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(lastPollTimestamp);
        }
        if (lastChanged == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(lastChanged);
        }
        if (startTimestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(startTimestamp);
        }
        if (msToNextPoll == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(msToNextPoll);
        }
    }
}
