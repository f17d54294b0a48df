/*
 * Describes a group of camera settings read from JSON by Gson, with its display name, order and
 * localization key plus a list of properties.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class CameraSettingsItem(
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("properties")
    val properties: List<Property>,
    @SerializedName("localizationKey")
    val localizationKey: String
) {
    /**
     * One named value in the group, carrying its own order and localization key.
     */
    data class Property(
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("order")
        val order: Int,
        @SerializedName("value")
        val value: String,
        @SerializedName("localizationKey")
        val localizationKey: String
    )
}
