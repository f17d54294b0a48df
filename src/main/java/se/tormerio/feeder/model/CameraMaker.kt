/*
 * Gson-mapped record naming a camera maker, with its display name and a help link.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class CameraMaker(
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("maker")
    val maker: String,
    @SerializedName("helpUrl")
    val helpUrl: String
)
