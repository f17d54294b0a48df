/*
 * Holds one access right as Gson maps it to and from JSON, each property tied to its key by
 * @SerializedName.
 */
package se.tormerio.feeder.model.accessInvitations

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is a nullable var defaulting to null, so an object can be built with no arguments
 * and a JSON body missing any key still maps; approved is a number, not a boolean.
 */
data class AccessRight(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("userId")
        var userId: Long? = null,

        @SerializedName("accessRightType")
        var accessRightType: String? = null,

        @SerializedName("accessRightLevel")
        var accessRightLevel: String? = null,

        @SerializedName("created")
        var created: Date? = null,

        @SerializedName("expires")
        var expires: Date? = null,

        @SerializedName("targetUserId")
        var targetUserId: Long? = null,

        @SerializedName("inviteeEmail")
        var inviteeEmail: String? = null,

        @SerializedName("inviterEmail")
        var inviterEmail: String? = null,

        @SerializedName("approved")
        var approved: Long? = null
)
