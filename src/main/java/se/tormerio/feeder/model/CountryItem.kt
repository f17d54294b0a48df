/*
 * Pairs a country's ISO code with its display name.
 */
package se.tormerio.feeder.model

data class CountryItem(
    val isoCode: String,
    val displayName: String
)
