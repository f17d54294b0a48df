/*
 * Holds a JSON array of country entries as a list; Gson fills each item from the "displayName" and
 * "isoCountryCode" keys.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

class CountryListResponse : ArrayList<CountryListResponse.CountryListResponseItem>(){
    data class CountryListResponseItem(
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("isoCountryCode")
        val isoCountryCode: String
    )
}
