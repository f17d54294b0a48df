/*
 * Models a Gson-parsed answer on whether a migration is possible, with its change paths listed as
 * items, each priced with and without VAT.
 */
package se.tormerio.feeder.model.subscription

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and skips Kotlin null checks, so a missing key can leave a
 * non-null property such as items holding null.
 */
data class BoxMigration(
        @SerializedName("migrationPossible") val migrationPossible: Boolean,
        @SerializedName("changePaths") val items: List<Item>) {

    /**
     * One change path, where costDisplayString is ready-made text kept apart from the numeric cost
     * and costIncVat fields.
     */
    data class Item(
            @SerializedName("actionType") val actionType: String,
            @SerializedName("amount") val amount: Int,
            @SerializedName("cost") val cost: Double,
            @SerializedName("costDisplayString") val costDisplayString: String,
            @SerializedName("costIncVat") val costIncVat: Double,
            @SerializedName("currency") val currency: String,
            @SerializedName("description") val description: String,
            @SerializedName("duration") val duration: Int,
            @SerializedName("expiryDate") val expiryDate: Long,
            @SerializedName("id") val id: String,
            @SerializedName("infoUrl") val infoUrl: String,
            @SerializedName("purchasable") val purchasable: Boolean,
            @SerializedName("tier") val tier: String,
            @SerializedName("type") val type: String,
            @SerializedName("unit") val unit: String,
            @SerializedName("vat") val vat: Double,
            @SerializedName("vatDeducted") val vatDeducted: Boolean)
}
