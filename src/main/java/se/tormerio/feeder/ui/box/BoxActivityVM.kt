/*
 * View model that keeps the Firebase push token registered with the feeder API and periodically
 * renews the account's auth token. checkPushToken reads the current Firebase token and passes it
 * to registerPush only when it is forced or differs from the last token stored in PrefUtils. A
 * successful upload stores that token as the last one. checkTokenRegistration runs at most once
 * per TOKEN_VALIDATION hours: it invalidates and re-fetches the account token on backgroundScope,
 * then forces a push upload and posts the new token through onTokenRefreshed.
 * getReceivedInvitationsCount publishes the number of unapproved access rights.
 */
package se.tormerio.feeder.ui.box

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.firebase.messaging.FirebaseMessaging

import java.time.Instant
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.launch

import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.App
import se.tormerio.feeder.auth.AuthConst
import se.tormerio.feeder.model.RegisterTokenRequest
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent
import se.tormerio.feeder.utils.PrefUtils

class BoxActivityVM(
    val api: FeederApi,
    private val logger: CrashlyticsLogger
) : BaseViewModel() {

    /**
     * Each renewed auth token is wrapped in a LiveDataEvent before it is posted here.
     */
    val onTokenRefreshed = MutableLiveData<LiveDataEvent<String>>()
    val shareBadgeCount = MutableLiveData<Int>()

    fun checkPushToken(forceUpload: Boolean = false) {
        val instanceID = FirebaseMessaging.getInstance()
        instanceID.token
            .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token = task.result
                        // An unchanged token is not re-sent unless forceUpload is set.
                        // TextUtils.equals also treats two nulls as equal.
                        if (forceUpload ||
                                !TextUtils.equals(
                                    token,
                                    PrefUtils.getLastPushToken(App.getInstance()))
                        ) {
                            registerPush(token)
                        }
                    } else {
                        task.exception?.let { logger.logE(it) }
                    }
                }
    }


    private fun registerPush(token: String? = null) {
        backgroundScope.launch {
            // With no token given, it is fetched again from Firebase. The listener callback
            // relaunches the upload on backgroundScope.
            if (token == null) {
                val instanceID = FirebaseMessaging.getInstance()
                instanceID.token.addOnCompleteListener { task ->
                    backgroundScope.launch {
                        val result = kotlin.runCatching {
                            // If the Firebase task failed, reading task.result throws inside
                            // runCatching, so the error is logged and nothing is stored.
                            api.registerPushToken(RegisterTokenRequest(task.result!!))
                        }
                        result.exceptionOrNull()?.let { logger.logE(it)}
                        result.onSuccess {
                            // The token is stored only after the API accepts it, so a failed
                            // upload is retried on the next check.
                            PrefUtils.setLastPushToken(App.getInstance(), task.result)
                        }
                    }
                }
            } else {
                val result = kotlin.runCatching {
                    api.registerPushToken(RegisterTokenRequest(token))
                }
                result.exceptionOrNull()?.let { logger.logE(it)}
                result.onSuccess {
                    PrefUtils.setLastPushToken(App.getInstance(), token)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun checkTokenRegistration(account: Account) {
        val context = App.getInstance()
        // This compares the hours elapsed since the last validation with 144. A validation made
        // 150 hours ago passes, and one made 100 hours ago does not.
        if (Instant.ofEpochMilli(PrefUtils.getLastTokenValidation(context))
                .until(Instant.now(), ChronoUnit.HOURS) >= TOKEN_VALIDATION) {
            val manager = AccountManager.get(context)
            backgroundScope.launch {
                val result = kotlin.runCatching {
                    // The cached token is peeked and invalidated so that the blocking fetch
                    // returns a fresh one. Passing false means no notification is raised if the
                    // user needs to act.
                    val token = manager.peekAuthToken(account, AuthConst.AUTHTOKEN_TYPE)
                    manager.invalidateAuthToken(account.type, token)
                    val newToken = manager.blockingGetAuthToken(account, account.type, false)
                    // The timestamp is written only when the fetch does not throw, so a failed
                    // attempt is retried on the next call.
                    PrefUtils.setLastTokenValidation(context, System.currentTimeMillis())
                    return@runCatching newToken
                }
                result.exceptionOrNull()?.let { logger.logE(it)}
                result.onSuccess {
                    // The push token is uploaded even if it is unchanged.
                    checkPushToken(true)
                    onTokenRefreshed.postValue(LiveDataEvent(it))
                }
            }
            // This starts right after the launch above without waiting for it, and fetches the
            // Firebase token itself.
            registerPush()
        }
    }

    fun getReceivedInvitationsCount(userAccessRights: Array<DUser.AccessRight>) {
        var newInvitations = 0
        for (role in userAccessRights) {
            // An access right whose approved is null counts as a pending invitation. For example,
            // three rights with one null give 1.
            if (role.approved == null) newInvitations++
        }
        // setValue must be called on the main thread, unlike the postValue used for
        // onTokenRefreshed.
        shareBadgeCount.setValue(newInvitations)
    }

    companion object  {
        /**
         * 6 * 24 = 144 hours, compared in checkTokenRegistration against the hours since the last
         * validation.
         */
        private const val TOKEN_VALIDATION : Long = 6 * 24
    }

}
