/*
 * Holds one camera's details as Gson parses them from JSON, with SerializedName binding each
 * property to its key so Kotlin names can differ from wire names, as with settings,
 * nextServerCommunicationEvents and startTime. The nested data classes model sub-objects of the
 * same payload. The only computed member, imageCount, reads app-wide resources through App's
 * singleton, so it can be read only once that instance exists.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName
import se.tormerio.feeder.App
import se.tormerio.feeder.R

data class CameraDetails(
    @SerializedName("alarms") val alarms: List<AlarmModel> = listOf(),
    @SerializedName("boxId") val boxId: String,
    @SerializedName("cameraEmail") val cameraEmail: String,
    @SerializedName("cameraMake") val cameraMake: CameraMake,
    @SerializedName("createdDate") val createdDate: Long,
    @SerializedName("deviceStatus") val deviceStatus: DeviceStatus,
    @SerializedName("displayName") val displayName: String,
    @SerializedName("features") val features: Features,
    @SerializedName("id") val id: String,
    @SerializedName("latestImage") val latestImage: LatestImage?,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("resourceUri") val resourceUri: String,
    @SerializedName("shortCode") val shortCode: String,
    @SerializedName("status") val status: CameraDetailsStatus,
    @SerializedName("subscription") val subscription: SubscriptionInfo?,
    @SerializedName("subscriptionDevice") val subscriptionDevice: Boolean,
    @SerializedName("subscriptionType") val subscriptionType: SubscriptionType,
    @SerializedName("userId") val userId: Long,
    @SerializedName("statistics") val statistics: CameraStatistics?,
    @SerializedName("settings") val cameraSettings: List<CameraSettingsItem>,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("deviceSubType") val deviceSubType: DeviceSubType,
    @SerializedName("configuration") val configuration: NGCameraConfiguration? = null,
    @SerializedName("statusUpdateTime") val statusUpdateTime: Long,
    @SerializedName("nextServerCommunicationEvents") val nextCommunication: List<NextCommunication>? = null,
    @SerializedName("accessRight") val accessRight: BoxListItem.AccessRightInfo,
    @SerializedName("private") val `private`: Boolean
) {
    // Recomputed on every read: the image count from statistics both chooses the plural entry and
    // is formatted into it, and a null statistics object makes both arguments 0; for example, 3
    // images selects the entry for a quantity of 3 and inserts 3.
    val imageCount: String
        get() = App.getInstance().resources.getQuantityString(
            R.plurals.image_count,
            statistics?.imageCount ?: 0,
            statistics?.imageCount ?: 0
        )

    data class CameraMake(
        @SerializedName("displayName") val displayName: String,
        @SerializedName("helpUrl") val helpUrl: String,
        @SerializedName("maker") val maker: String
    )

    data class SubscriptionType(
        @SerializedName("displayName") val displayName: String,
        @SerializedName("id") val id: Int,
        @SerializedName("resourceUri") val resourceUri: String
    )

    data class DeviceSubType(
        @SerializedName("displayName") val displayName: String,
        @SerializedName("id") val id: String
    )

    data class Features(
        @SerializedName("aiFiltering") val aiFiltering: String,
        @SerializedName("storageDays") val storageDays: String
    )

    // Only the start time of each upcoming server communication event is read, renamed to
    // communicationTime, and it may be null even when the event itself is present.
    data class NextCommunication(
        @SerializedName("startTime") val communicationTime: Long?
    )

    data class AccessRightInfo(
        @SerializedName("userId") val userId: Long,
        @SerializedName("accessRightType") val accessRightType: String,
        @SerializedName("mine") val mine: Boolean,
        @SerializedName("accessRightLevel") val accessRightLevel: String
    )

    data class LatestImage(
        @SerializedName("dateEpoch") val dateEpoch: Long,
        @SerializedName("id") val id: Long,
        @SerializedName("sender") val sender: String,
        @SerializedName("shortCode") val shortCode: String,
        @SerializedName("thumbnailUrl") val thumbnailUrl: String,
        @SerializedName("url") val url: String
    )

    // If Gson reads or writes this enum, the constant names are the wire values, since none
    // carries a SerializedName.
    enum class PushNotificationLevel {
        ALL_NOTIFICATIONS,
        ALARMS_ONLY,
        OFF
    }
}
