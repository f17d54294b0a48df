/*
 * Builds the request body for adding an access right, with Gson naming each JSON key through
 * @SerializedName.
 */
package se.tormerio.feeder.model.accessInvitations

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AddAccessRightResourceRequest(
        @SerializedName("userId")
        val userId: Long? = null,

        @SerializedName("userEmail")
        val userEmail: String? = null,

        @SerializedName("targetUserId")
        val targetUserId: Long? = null,

        @SerializedName("accessRightType")
        val accessRightType: String,

        @SerializedName("expires")
        val expires: Date? = null
) {

    enum class AccessRightType {
        MANAGER, USER, GUEST, OWNER
    }

}
