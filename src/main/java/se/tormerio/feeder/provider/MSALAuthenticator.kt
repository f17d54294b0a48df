/*
 * Wraps an MSAL single-account client. initialize creates it once from the bundled config
 * resource. Until that suspend call finishes, getCurrentAccount, signIn and signOut do nothing,
 * because their safe calls find the client field null. Results reach callers through lambdas that
 * receive either a result or an MsalException.
 */
package se.tormerio.feeder.provider

import android.app.Activity
import android.content.Context
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.suspendCancellableCoroutine
import se.tormerio.feeder.R
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MSALAuthenticator(
    private val context: Context
) {

    /**
     * Stays null until initialize succeeds, and every public method reads it.
     */
    private var msalApp: ISingleAccountPublicClientApplication? = null

    /**
     * Turns the listener-based factory into a coroutine. A created client resumes the caller with
     * that client, and an error resumes by throwing the MsalException out of initialize.
     */
    private suspend fun awaitMsalAppInitialization(
        context: Context
    ) = suspendCancellableCoroutine<ISingleAccountPublicClientApplication> { continuation ->
        PublicClientApplication.createSingleAccountPublicClientApplication(
            context,
            R.raw.auth_config_single_account,
            object: IPublicClientApplication.ISingleAccountApplicationCreatedListener {

                override fun onCreated(application: ISingleAccountPublicClientApplication) {
                    continuation.resume(application)
                }

                override fun onError(exception: MsalException) {
                    continuation.resumeWithException(exception)
                }
            }
        )
    }

    /**
     * Folds the three outcomes into one lambda: success gives (result, null), error gives (null,
     * exception), and cancel gives (null, null). Callers must therefore treat both values being
     * null as a cancellation.
     */
    private fun getAuthInteractiveCallback(
        callback: (IAuthenticationResult?, MsalException?) -> Unit
    ) = object: AuthenticationCallback {

        override fun onCancel() {
            callback(null, null)
        }

        override fun onError(exception: MsalException) {
            callback(null, exception)
        }

        override fun onSuccess(authenticationResult: IAuthenticationResult) {
            callback(authenticationResult, null)
        }

    }

    /**
     * Both sign-out outcomes are ignored, so signOut reports neither completion nor failure.
     */
    private fun signOutCallback() = object: ISingleAccountPublicClientApplication.SignOutCallback {

        override fun onError(exception: MsalException) {}

        override fun onSignOut() {}
    }

    fun getCurrentAccount(callback: (IAccount?, MsalException?) -> Unit) {
        this.msalApp?.getCurrentAccountAsync(
            object: ISingleAccountPublicClientApplication.CurrentAccountCallback {

                // Account switches are not forwarded. Only the loaded account, which may be null,
                // or an error reaches the callback.
                override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {}

                override fun onAccountLoaded(activeAccount: IAccount?) {
                    callback(activeAccount, null)
                }

                override fun onError(exception: MsalException) {
                    callback(null, exception)
                }
            }
        )
    }

    suspend fun initialize() {
        // Repeated calls reuse the client that was already created.
        if (msalApp == null) {
            msalApp = awaitMsalAppInitialization(context)
        }
    }

    fun signIn(activity: Activity, callback: (IAuthenticationResult?, MsalException?) -> Unit) {
        // Asks interactively for the user.read and user.readwrite scopes, starting the
        // authorization screen from the given activity.
        val scopes = listOf("user.read","user.readwrite")
        val parameters = AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(activity)
            .withScopes(scopes)
            .withCallback(getAuthInteractiveCallback(callback))
            .build()
        msalApp?.acquireToken(parameters)
    }

    fun signOut() {
        msalApp?.signOut(signOutCallback())
    }

}
