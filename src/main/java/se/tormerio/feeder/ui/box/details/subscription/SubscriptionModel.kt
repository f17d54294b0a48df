/*
 * Holds one subscription's display data, where costInString is optional and its absence hides the
 * price.
 */
package se.tormerio.feeder.ui.box.details.subscription

data class SubscriptionModel(
    val id: String,
    val isRenewal: Boolean,
    val name: String,
    val expirationDate: String,
    val url: String,
    val cost: Float,
    val costInString: String? = null
)
