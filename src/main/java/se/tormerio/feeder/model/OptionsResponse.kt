/*
 * Maps an options response into lists of selectable choices, each an id paired with a display
 * name, plus two scalar values.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call,
 * which keeps the empty lists and zero grace time for keys the JSON omits; timeLapse is read from
 * the timeLapseDelay key.
 */
data class OptionsResponse(
    @SerializedName("activityTimes")
    val activityTimes: Int? = null,
    @SerializedName("configurationModes")
    val configurationModes: List<OptionsConfigModel> = listOf(),
    @SerializedName("graceTime")
    val graceTime: Int = 0,
    @SerializedName("modes")
    val modes: List<OptionsConfigModel> = listOf(),
    @SerializedName("photoResolutions")
    val photoResolutions: List<OptionsConfigModel> = listOf(),
    @SerializedName("pirDelay")
    val pirDelay: List<OptionsConfigModel> = listOf(),
    @SerializedName("pirModes")
    val pirModes: List<OptionsConfigModel> = listOf(),
    @SerializedName("sequence")
    val sequence: List<OptionsConfigModel> = listOf(),
    @SerializedName("shutterSpeed")
    val shutterSpeed: List<OptionsConfigModel> = listOf(),
    @SerializedName("storageCycle")
    val storageCycle: List<OptionsConfigModel> = listOf(),
    @SerializedName("timeZone")
    val timeZone: List<OptionsConfigModel> = listOf(),
    @SerializedName("uploadInterval")
    val uploadInterval: List<OptionsConfigModel> = listOf(),
    @SerializedName("uploadResolutions")
    val uploadResolutions: List<OptionsConfigModel> = listOf(),
    @SerializedName("videoResolutions")
    val videoResolutions: List<OptionsConfigModel> = listOf(),
    @SerializedName("videoLength")
    val videoLength: List<OptionsConfigModel> = listOf(),
    @SerializedName("timeLapseDelay")
    val timeLapse: List<OptionsConfigModel> = listOf()
) {
    /**
     * Gson fills the Any-typed id with whatever JSON type arrives, so a numeric id such as 5
     * becomes the Double 5.0 while a string id stays a String.
     */
    data class OptionsConfigModel(
        @SerializedName("displayName")
        val displayName: String = "",
        @SerializedName("id")
        val id: Any = ""
    )
}
