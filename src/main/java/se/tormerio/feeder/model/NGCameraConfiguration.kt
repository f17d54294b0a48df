/*
 * Holds a camera's settings as an immutable value that Gson fills from the JSON keys in the
 * SerializedName annotations. The value can be passed between Android components as a Parcelable
 * or flattened into a string-keyed map. Parcel support is positional: writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order
 * straight into the constructor, so the two must always change together. The nested ActivityTimes
 * type follows the same pattern for a pair of longs and is written inline inside the parent's
 * parcel.
 */
package se.tormerio.feeder.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NGCameraConfiguration(
    @SerializedName("configurationMode") val configurationMode: String? = null,
    @SerializedName("informationBar") val informationBar: Boolean = false,
    @SerializedName("localTime") val localTime: Int = 0,
    @SerializedName("mode") val mode: String = "",
    @SerializedName("photoResolution") val photoResolution: String = "",
    @SerializedName("pirDelay") val pirDelay: Int = 0,
    @SerializedName("pirSensitivity") val pirSensitivity: String = "",
    @SerializedName("sequence") val sequence: Int = 0,
    @SerializedName("shutterSpeed") val shutterSpeed: String = "",
    @SerializedName("storageCycle") val storageCycle: Boolean = false,
    @SerializedName("timeFormat") val timeFormat: Int = 0,
    @SerializedName("timeLapseDelay") val timeLapseDelay: Int = 0,
    @SerializedName("timeLapseEnd") val timeLapseEnd: String = "",
    @SerializedName("timeLapseStart") val timeLapseStart: String = "",
    @SerializedName("uploadInterval") val uploadInterval: String = "",
    @SerializedName("uploadResolution") val uploadResolution: String = "",
    @SerializedName("useCelcius") val useCelcius: Boolean = false,
    @SerializedName("videoLength") val videoLength: Int = 0,
    @SerializedName("videoMuted") val videoMuted: Boolean = false,
    @SerializedName("videoResolution") val videoResolution: String = "",
    @SerializedName("zoneOffset") val zoneOffset: String = "",
    @SerializedName("activityTimes") val activityTimes: List<ActivityTimes> = listOf(),
    @SerializedName("private") val private: Boolean,
    @SerializedName("pushNotificationLevel") val pushNotificationLevel: String = "",
) : Parcelable {
    // A single window given by two longs; the parcel stores them without any tag, so their order
    // alone tells them apart.
    data class ActivityTimes(
        @SerializedName("endTime") val endTime: Long,
        @SerializedName("startTime") val startTime: Long,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * endTime is written before startTime, which matches the constructor's parameter order
         * used by createFromParcel below.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(endTime)
            out.writeLong(startTime)
        }

        companion object CREATOR : Parcelable.Creator<ActivityTimes> {
            override fun createFromParcel(parcel: Parcel): ActivityTimes {
                // Kotlin evaluates arguments left to right, so the first long read becomes endTime
                // and the second becomes startTime, mirroring writeToParcel.
                return ActivityTimes(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<ActivityTimes?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Zero declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // configurationMode is the only nullable field, so it is the only string that
        // createFromParcel reads without a !! assertion.
        out.writeString(configurationMode)
        // Booleans travel as int 1 or 0, and createFromParcel turns them back with readInt() != 0.
        out.writeInt(if (informationBar) 1 else 0)
        out.writeInt(localTime)
        out.writeString(mode)
        out.writeString(photoResolution)
        out.writeInt(pirDelay)
        out.writeString(pirSensitivity)
        out.writeInt(sequence)
        out.writeString(shutterSpeed)
        out.writeInt(if (storageCycle) 1 else 0)
        out.writeInt(timeFormat)
        out.writeInt(timeLapseDelay)
        out.writeString(timeLapseEnd)
        out.writeString(timeLapseStart)
        out.writeString(uploadInterval)
        out.writeString(uploadResolution)
        out.writeInt(if (useCelcius) 1 else 0)
        out.writeInt(videoLength)
        out.writeInt(if (videoMuted) 1 else 0)
        out.writeString(videoResolution)
        out.writeString(zoneOffset)

        // The list is written as its size followed by each element's two longs. For example, two
        // windows produce an int 2 and then four longs, which List(parcel.readInt()) consumes in
        // the same order on the way back.
        out.writeInt(activityTimes.size)
        activityTimes.forEach {
            it.writeToParcel(out, flags)
        }

        // These two fields come after the variable-length list, so they are read correctly only
        // once all of the list entries have been consumed.
        out.writeInt(if (private) 1 else 0)
        out.writeString(pushNotificationLevel)
    }

    companion object CREATOR : Parcelable.Creator<NGCameraConfiguration> {
        override fun createFromParcel(parcel: Parcel): NGCameraConfiguration {

            // Arguments are positional and must follow both the constructor's parameter order and
            // the write order above. Any mismatch shifts every later read, and a !! on a string
            // position would throw if that position held null.
            return NGCameraConfiguration(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { ActivityTimes.createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        /**
         * Parcelable requires this factory to build typed arrays whose slots start out null.
         */
        override fun newArray(size: Int): Array<NGCameraConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    // The keys repeat the JSON names from the annotations. activityTimes is placed in the map as a
    // List of ActivityTimes objects rather than nested maps, and a null configurationMode stays as
    // a null value.
    fun asMap(): Map<String, Any?> {
        return mapOf(
            "configurationMode" to configurationMode,
            "informationBar" to informationBar,
            "localTime" to localTime,
            "mode" to mode,
            "photoResolution" to photoResolution,
            "pirDelay" to pirDelay,
            "pirSensitivity" to pirSensitivity,
            "sequence" to sequence,
            "shutterSpeed" to shutterSpeed,
            "storageCycle" to storageCycle,
            "timeFormat" to timeFormat,
            "timeLapseDelay" to timeLapseDelay,
            "timeLapseEnd" to timeLapseEnd,
            "timeLapseStart" to timeLapseStart,
            "uploadInterval" to uploadInterval,
            "uploadResolution" to uploadResolution,
            "useCelcius" to useCelcius,
            "videoLength" to videoLength,
            "videoMuted" to videoMuted,
            "videoResolution" to videoResolution,
            "zoneOffset" to zoneOffset,
            "activityTimes" to activityTimes,
            "private" to private,
            "pushNotificationLevel" to pushNotificationLevel,
        )
    }
}
