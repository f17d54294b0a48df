package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

/**
 * Camera update body. Only the given values are sent: Gson leaves null fields out.
 */
data class UpdateCameraRequest(
    @SerializedName("boxId") val boxId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("maker") val maker: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
)
