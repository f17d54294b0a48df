/*
 * Request body for deleting an access right, mapped to JSON by Gson.
 */
package se.tormerio.feeder.model.accessInvitations

import com.google.gson.annotations.SerializedName

data class DeleteAccessRightResourceRequest (

        @SerializedName("userId")
        val userId: Long? = null,

        @SerializedName("targetUserId")
        val targetUserId: Long? = null
)
