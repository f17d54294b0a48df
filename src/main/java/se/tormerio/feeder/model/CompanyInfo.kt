/*
 * Gson-mapped company details: name, address, country code, company number and VAT number, each
 * read from the JSON key of the same name.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class CompanyInfo(
    @SerializedName("address")
    val address: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("vatNumber")
    val vatNumber: String
)
