/*
 * Request body for approving an access right between two users.
 */
package se.tormerio.feeder.model.accessInvitations

import com.google.gson.annotations.SerializedName

data class ApproveAccessRightRequest(
        @SerializedName("UserId")
        val userId : Long,

        @SerializedName("targetUserId")
        val targetUserId : Long
)
