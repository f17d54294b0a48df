/*
 * Holds a device status made of alarms plus status and colour texts, filled from JSON by the Gson
 * keys and passed between Android components as a Parcelable. Each writeToParcel and its Creator
 * share one fixed field order, so both sides must change together.
 */
package se.tormerio.feeder.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceStatus(
    @SerializedName("alarms")
    val alarms: List<AlarmInfo>,
    @SerializedName("status")
    val status: String,
    @SerializedName("statusColor")
    val statusColor: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes the alarm count, each alarm in turn, then status and statusColor. With two alarms
     * that is int 2, then int, string, string twice, then two strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(alarms.size)
        alarms.forEach { it.writeToParcel(out, flags) }
        out.writeString(status)
        out.writeString(statusColor)
    }

    data class AlarmInfo(
        @SerializedName("id")
        val id: Int,
        @SerializedName("localizationKey")
        val localizationKey: String,
        @SerializedName("displayName")
        val displayName: String,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(localizationKey)
            out.writeString(displayName)
        }

        class Creator : Parcelable.Creator<AlarmInfo> {
            override fun createFromParcel(parcel: Parcel) = AlarmInfo(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<AlarmInfo>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AlarmInfo> = Creator()
        }
    }

    class Creator : Parcelable.Creator<DeviceStatus> {
        override fun createFromParcel(parcel: Parcel): DeviceStatus {
            // The count read first says how many AlarmInfo records to consume before the two
            // status strings.
            val alarmCount = parcel.readInt()
            val alarmsRead = MutableList(alarmCount) { AlarmInfo.CREATOR.createFromParcel(parcel) }
            val stat = parcel.readString()
            val statC = parcel.readString()
            // A null status or colour in the parcel throws here instead of building an object.
            return DeviceStatus(alarmsRead, stat!!, statC!!)
        }
        override fun newArray(size: Int) = arrayOfNulls<DeviceStatus>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceStatus> = Creator()
    }
}
