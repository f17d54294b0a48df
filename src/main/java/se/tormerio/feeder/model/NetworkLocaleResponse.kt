/*
 * Holds a Gson-parsed JSON array of locale entries, with several forms of each language.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList lets Gson read a top-level JSON array straight into this type.
 */
class NetworkLocaleResponse : ArrayList<NetworkLocaleResponse.NetworkLocaleItem>() {

    data class NetworkLocaleItem(
        @SerializedName("displayLanguage")
        val displayLanguage: String,
        @SerializedName("iso3Language")
        val iso3Language: String,
        @SerializedName("language")
        val language: String,
        @SerializedName("languageTag")
        val languageTag: String
    )
}
