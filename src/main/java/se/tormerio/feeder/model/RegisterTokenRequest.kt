/*
 * Sends one token in the JSON body under the key registrationToken.
 */
package se.tormerio.feeder.model

import com.google.gson.annotations.SerializedName

data class RegisterTokenRequest(@SerializedName("registrationToken")val token: String)
