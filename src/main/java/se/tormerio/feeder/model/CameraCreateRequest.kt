/*
 * Gson request body for creating a camera with a name, coordinates, make and subscription ids.
 */
package se.tormerio.feeder.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * carrierSubscriptionId may be null, and boxId is null unless given.
 */
@Keep
data class CameraCreateRequest(
    @SerializedName("carrierSubscriptionId")
    val carrierSubscriptionId: String?,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("make")
    val make: String,
    @SerializedName("subscriptionInfoId")
    val subscriptionInfoId: String,
    @SerializedName("boxId")
    val boxId: String? = null,
)
