/*
 * Holds a camera's statistics as read from JSON by Gson: an id, short code and image count, plus a
 * storage key, thumbnail URL and URL.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class CameraStatistics(
    @SerializedName("created")
    val created: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("imageCount")
    val imageCount: Int,
    @SerializedName("shortCode")
    val shortCode: String,
    @SerializedName("since")
    val since: Int,
    @SerializedName("storageKey")
    val storageKey: String,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String,
    @SerializedName("url")
    val url: String
)
