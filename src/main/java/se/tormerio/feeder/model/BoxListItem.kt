/*
 * Models one device entry as parsed from JSON by Gson. Each property carries an explicit
 * @SerializedName key, so a Kotlin property can be renamed without changing the JSON field it
 * reads. Nested data classes mirror the JSON nesting: a device holds a subscription, the
 * subscription holds renewal options, and each option holds pause terms. AccessRightInfo turns its
 * raw role string into yes/no role checks by matching it against
 * AddAccessRightResourceRequest.AccessRightType.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import se.tormerio.feeder.model.accessInvitations.AddAccessRightResourceRequest

/**
 * Every property is a non-null constructor parameter with no default value, so building one by
 * hand means supplying all of them. Being a data class, equals and hashCode compare every field,
 * including the nested lists and objects. The "private" JSON key is read into isPrivateDevice.
 */
data class BoxListItem(
    @SerializedName("activationDate")
    val activationDate: Long,
    @SerializedName("alarms")
    val alarms: List<AlarmModel>,
    @SerializedName("cameraEmail")
    val cameraEmail: String,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("createdDate")
    val createdDate: Long,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("deviceStatus")
    val deviceStatus: DeviceStatus,
    @SerializedName("deviceType")
    val deviceType: Int,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("firstPairingDate")
    val firstPairingDate: Long,
    @SerializedName("generatedEmail")
    val generatedEmail: String,
    @SerializedName("hasPendingUpdates")
    val hasPendingUpdates: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("inPowerSave")
    val inPowerSave: Boolean,
    @SerializedName("isAstroAvailable")
    val isAstroAvailable: Boolean,
    @SerializedName("isAstroEnabled")
    val isAstroEnabled: Boolean,
    @SerializedName("isDisabled")
    val isDisabled: Boolean,
    @SerializedName("isLocked")
    val isLocked: Boolean,
    @SerializedName("isSubscriptionPaused")
    val isSubscriptionPaused: Boolean,
    @SerializedName("lampDutyCycle")
    val lampDutyCycle: Int,
    @SerializedName("nextFeedingEvents")
    val nextFeedingEvents: List<Event>,
    @SerializedName("nextLampOnEvents")
    val nextLampOnEvents: List<Event>,
    @SerializedName("resourceUri")
    val resourceUri: String,
    @SerializedName("shortCode")
    val shortCode: String,
    @SerializedName("state")
    val state: Int,
    @SerializedName("subscription")
    val subscription: Subscription,
    @SerializedName("subscriptionDevice")
    val subscriptionDevice: Boolean,
    @SerializedName("subscriptionType")
    val subscriptionType: SubscriptionType,
    @SerializedName("updatedBy")
    val updatedBy: String,
    @SerializedName("updatedDate")
    val updatedDate: Long,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("accessRight")
    val accessRight: AccessRightInfo,
    @SerializedName("private")
    val isPrivateDevice: Boolean,
) {
    // The subscriptionType property in here resolves to the nested Subscription.SubscriptionType,
    // not to BoxListItem.SubscriptionType. Kotlin picks the innermost matching name. The two
    // classes have identical fields but are separate types, so moving a value between them means
    // copying its fields.
    data class Subscription(
        @SerializedName("createdBy")
        val createdBy: String,
        @SerializedName("createdDate")
        val createdDate: Long,
        @SerializedName("deviceType")
        val deviceType: Int,
        @SerializedName("expires")
        val expires: Long,
        @SerializedName("id")
        val id: String,
        @SerializedName("ownerId")
        val ownerId: String,
        @SerializedName("reminderDate")
        val reminderDate: Long,
        @SerializedName("renewInfo")
        val renewInfo: List<RenewInfo>,
        @SerializedName("subscriptionCarrier")
        val subscriptionCarrier: String,
        @SerializedName("subscriptionInfoId")
        val subscriptionInfoId: String,
        @SerializedName("subscriptionStatus")
        val subscriptionStatus: String,
        @SerializedName("subscriptionType")
        val subscriptionType: SubscriptionType,
        @SerializedName("targetId")
        val targetId: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("updatedBy")
        val updatedBy: String,
        @SerializedName("updatedDate")
        val updatedDate: Long,
        @SerializedName("userId")
        val userId: Long
    ) {
        /**
         * One renewal option for a subscription. Prices appear both as cost and as
         * costWithoutSwedishVat. Equality compares the subscriptionPauseInfo list element by
         * element and in order.
         */
        data class RenewInfo(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("cost")
            val cost: Double,
            @SerializedName("costWithoutSwedishVat")
            val costWithoutSwedishVat: Double,
            @SerializedName("currency")
            val currency: String,
            @SerializedName("description")
            val description: String,
            @SerializedName("duration")
            val duration: Long,
            @SerializedName("id")
            val id: String,
            @SerializedName("infoUrl")
            val infoUrl: String,
            @SerializedName("purchasable")
            val purchasable: Boolean,
            @SerializedName("resourceUri")
            val resourceUri: String,
            @SerializedName("subscriptionPauseInfo")
            val subscriptionPauseInfo: List<SubscriptionPauseInfo>,
            @SerializedName("tier")
            val tier: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("unit")
            val unit: String
        ) {
            /**
             * Describes the terms for pausing a renewal option. The cost fields and the minimum
             * pause length are each split into separate value, currency and time-unit strings.
             */
            data class SubscriptionPauseInfo(
                @SerializedName("costCurrency")
                val costCurrency: String,
                @SerializedName("costTimeUnit")
                val costTimeUnit: String,
                @SerializedName("costValue")
                val costValue: Double,
                @SerializedName("fromDate")
                val fromDate: Long,
                @SerializedName("minimumTimeUnit")
                val minimumTimeUnit: String
            )
        }

        /**
         * A separate type from BoxListItem.SubscriptionType even though the fields match. Equality
         * checks between the two always fail, and neither can be assigned where the other is
         * expected.
         */
        data class SubscriptionType(
            @SerializedName("displayName")
            val displayName: String,
            @SerializedName("id")
            val id: Int,
            @SerializedName("resourceUri")
            val resourceUri: String
        )
    }

    // Read from the top-level "subscriptionType" key. Its id is an Int, while the Subscription's
    // own id is a String.
    data class SubscriptionType(
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("resourceUri")
        val resourceUri: String
    )

    // The only class here marked Serializable, so it can be passed where java.io.Serializable is
    // required. Its role checks depend on accessRightType holding the exact name of an
    // AccessRightType constant.
    data class AccessRightInfo(
        @SerializedName("userId")
        val userId: Long,
        @SerializedName("accessRightType")
        val accessRightType: String,
        @SerializedName("mine")
        val mine: Boolean,
        @SerializedName("accessRightLevel")
        val accessRightLevel: String,
    ) : Serializable {
        /**
         * The comparison is case-sensitive. For example, "OWNER" gives true, while "owner" or any
         * string that is not a constant name makes valueOf throw IllegalArgumentException instead
         * of returning false. The value is recomputed on every read.
         */
        val isOwner: Boolean
            get() = AddAccessRightResourceRequest.AccessRightType.valueOf(accessRightType) ==
                    AddAccessRightResourceRequest.AccessRightType.OWNER

        /**
         * Follows the same valueOf rule as isOwner, so a string that is not a constant name throws
         * rather than yielding false.
         */
        val isGuest: Boolean
            get() = AddAccessRightResourceRequest.AccessRightType.valueOf(accessRightType) ==
                    AddAccessRightResourceRequest.AccessRightType.GUEST

        /**
         * Follows the same valueOf rule as isOwner. At most one of the four role checks can be
         * true for a given accessRightType.
         */
        val isManager: Boolean
            get() = AddAccessRightResourceRequest.AccessRightType.valueOf(accessRightType) ==
                    AddAccessRightResourceRequest.AccessRightType.MANAGER

        /**
         * Follows the same valueOf rule as isOwner. A valid constant other than these four makes
         * all four checks return false.
         */
        val isUser: Boolean
            get() = AddAccessRightResourceRequest.AccessRightType.valueOf(accessRightType) ==
                    AddAccessRightResourceRequest.AccessRightType.USER
    }
}
