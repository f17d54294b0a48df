/*
 * Runs the login screen, which offers three ways to sign in: email and password through
 * AuthAdapter, Google, and Microsoft through MSALAuthenticator. Google sign-in chains the Google
 * Sign-In intent, a Firebase credential sign-in, a GoogleAuthUtil access-token fetch and then
 * backend authorization through AuthAdapter. Each path first calls showProgress(true), then either
 * calls showProgress(false) and shows a snackbar, or reaches onLoginSuccess, which opens
 * BoxActivity in a fresh task. When a Google or Microsoft sign-in fails with BAD_CREDENTIALS and
 * the failure carries enough profile data, SignupActivity opens prefilled, and onActivityResult
 * later copies the returned username into the email field.
 */
package se.tormerio.feeder.ui.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.microsoft.identity.client.IAuthenticationResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

import se.valrira.lroi.AuthAdapter
import se.valrira.lroi.auth.model.SignupType
import se.valrira.lroi.auth.model.SocialSignInAuthFailure
import se.valrira.lroi.auth.model.SocialSignInAuthResponse
import se.valrira.lroi.network.SigninFailure
import se.valrira.lroi.ui.AbstractLoginActivity
import se.valrira.lroi.utils.Callback
import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.ActivityLoginBinding
import se.tormerio.feeder.provider.MSALAuthenticator
import se.tormerio.feeder.ui.box.BoxActivity
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.PrefUtils
import se.tormerio.feeder.utils.Utils

class LoginActivity : AbstractLoginActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var firebaseAuth: FirebaseAuth
    /**
     * Main-thread scope cancelled in onDestroy, so the MSAL setup coroutine launched here does not
     * outlive the activity.
     */
    private val scope = MainScope()

    private val googleSignInClient: GoogleSignInClient by inject()

    private val msalAuthenticator: MSALAuthenticator by inject()

    /**
     * Resolved lazily through Koin's Java API, so the logger is only looked up on the first
     * `.value` access in onLoginSuccess.
     */
    private val logger: Lazy<CrashlyticsLogger> = KoinJavaComponent.inject(CrashlyticsLogger::class.java)

    val auth: AuthAdapter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be assigned before any Google result reaches firebaseAuthWithGoogle, or the
        // lateinit access would throw; it is set here, before any click listener exists.
        firebaseAuth = FirebaseAuth.getInstance()

        // Starts a coroutine that runs initialize and then signOut in that order, so sign-out only
        // happens once the authenticator is ready.
        initializeMSALApp()
        initViews()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so pending MSAL work stops while the activity is still
        // valid.
        scope.cancel()
        super.onDestroy()
    }

    private fun initViews() {
        // The keyboard's Go action starts the same login as the sign-in button; returning true
        // consumes it, and any other action returns false so the default handling still runs.
        binding.password.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                attemptLogin()
                return@setOnEditorActionListener true
            }
            false
        }

        setupClickListeners()
    }

    private fun initializeMSALApp() {
        scope.launch {
            msalAuthenticator.initialize()
            msalAuthenticator.signOut()
        }
    }

    private fun setupClickListeners() {
        binding.registerButton.setOnClickListener {
            // The signup result comes back to onActivityResult under REQUEST_SIGNUP, which fills
            // the email field.
            startActivityForResult(SignupActivity.createIntent(this, SignupType.MANUAL), REQUEST_SIGNUP)
        }

        binding.forgotPassword.setOnClickListener {
            startActivityForResult(PasswordResetActivity.createIntent(this), REQUEST_PASSWORD_RESET)
        }

        binding.signInButton.setOnClickListener {
            attemptLogin()
        }

        binding.btnGoogleSignIn.setOnClickListener {
            googleSignIn()
        }

        binding.btnMicrosoftSignIn.setOnClickListener {
            microsoftSignIn()
        }
    }

    private fun microsoftSignIn() {
        showProgress(true)

        // With a result, progress stays visible until the backend answers; with an exception,
        // progress is hidden and the message is shown; with neither, progress is only hidden.
        msalAuthenticator.signIn(this) { result, exception ->
            if (result != null) {
                handleMicrosoftSignInSuccess(result)
            } else if (exception != null) {
                showProgress(false)
                displayError(exception)
            } else {
                showProgress(false)
            }
        }
    }

    private fun googleSignIn() {
        showProgress(true)
        val signInIntent = googleSignInClient.signInIntent
        // Progress stays on until onActivityResult receives RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun attemptLogin() {
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()

        // Short-circuit order means only the first failing check marks a field; for example, a
        // badly formed email stops before validateUser and validatePassword run.
        if (!validateEmail(email) || !validateUser(email) || !validatePassword(password)) return

        showProgress(true)

        val credentials = auth.createPasswordUserCredentials(email, password)
        // On success the typed email, not the returned token, becomes the user ID passed to
        // onLoginSuccess.
        auth.signin(credentials, object : Callback<String, SigninFailure> {
            override fun success(accessToken: String?) {
                onLoginSuccess(email)
            }

            override fun failure(error: SigninFailure?) {
                showProgress(false)
                // A null error falls to the else branch and shows the generic retry message.
                val errorRes = when (error) {
                    SigninFailure.BAD_CREDENTIALS -> R.string.wrong_credentials
                    SigninFailure.NETWORK -> R.string.comm_error
                    else -> R.string.unexpected_error_try_again
                }
                Utils.snackbar(this@LoginActivity, errorRes)
            }
        })
    }

    private fun onLoginSuccess(userId: String) {
        // Common end point of all three sign-in paths; the current time is stored as the last
        // token validation, and the user ID is sent to the crash logger.
        PrefUtils.setLastTokenValidation(applicationContext, System.currentTimeMillis())
        logger.value.setUserID(userId)
        val i = Intent(baseContext, BoxActivity::class.java)
        i.putExtra("from-login", true)
        // CLEAR_TASK together with NEW_TASK makes BoxActivity the root of a new task, and
        // finishAffinity also finishes this activity and those below it with the same affinity.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
        finishAffinity()
    }

    private fun firebaseAuthWithGoogle(idToken: String, email: String?) {
        showProgress(true)
        // Only the Google ID token is passed; the access-token argument is null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Fetch the access token using GoogleAuthUtil
                    fetchAuthAccessToken { accessToken ->
                        if (accessToken != null) {
                            // The backend authorization takes an OAuth access token rather than
                            // the ID token used for Firebase, so a second fetch happens after
                            // Firebase succeeds.
                            handleGoogleSignInSuccess(accessToken, email)
                        } else {
                            // A null token hides progress without a message; when it comes from an
                            // exception, fetchAuthAccessToken has already logged it.
                            showProgress(false)
                        }
                    }
                } else {
                    Log.w(TAG, "signInWithCredential:failure", task.exception)
                    showProgress(false)
                    Utils.snackbar(this, R.string.unexpected_error_try_again)
                }
            }
    }


    private fun fetchAuthAccessToken(callback: (accessToken: String?) -> Unit) {
        // If there is no last signed-in account or it has no Account, the `let` yields null and
        // the callback receives null without an exception.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Ensure that the work is done on the IO dispatcher
                val accessToken = withContext(Dispatchers.IO) {
                    account?.account?.let {
                        // GoogleAuthUtil.getToken blocks while it fetches, which is why it runs
                        // inside the IO context; the scope string asks for email and profile
                        // access.
                        GoogleAuthUtil.getToken(this@LoginActivity, it, "oauth2:email profile")
                    }
                }
                callback(accessToken)
            } catch (e: Exception) {
                // The callback then receives null, so the caller hides progress a second time;
                // repeating showProgress(false) only sets the same states again.
                showProgress(false)
                Log.e("Error", "Error fetching token: ${e.localizedMessage}")
                callback(null)
            }
        }
    }

    internal fun handleGoogleSignInSuccess(accessToken: String, email: String?) {
        val credentials = auth.googleSignInUserCredentials(accessToken, email)
        auth.googleSignInAuthorization(credentials,
            object : Callback<SocialSignInAuthResponse, SocialSignInAuthFailure> {
                override fun success(item: SocialSignInAuthResponse) {
                    if (item.hasUserId()) {
                        // The Google account email takes precedence over the backend userId; if
                        // email is null and userId is also null, `!!` throws.
                        val userId = email ?: item.userId
                        onLoginSuccess(userId!!)
                    } else {
                        showProgress(false)
                        Utils.snackbar(this@LoginActivity, R.string.unexpected_error_try_again)
                    }
                }

                override fun failure(error: SocialSignInAuthFailure) {
                    showProgress(false)

                    when (error.signinFailure) {
                        SigninFailure.BAD_CREDENTIALS -> {
                            // Opens signup with the names and email from the failure, type GOOGLE
                            // and the Google access token; without an email the user only sees the
                            // wrong-credentials message.
                            if (error.hasEmail()) {
                                startActivityForResult(
                                    SignupActivity.createIntent(
                                        this@LoginActivity,
                                        error.firstName,
                                        error.lastName,
                                        error.email,
                                        SignupType.GOOGLE,
                                        accessToken
                                    ),
                                    REQUEST_SIGNUP
                                )
                            } else {
                                Utils.snackbar(this@LoginActivity, R.string.wrong_credentials)
                            }
                        }

                        SigninFailure.NETWORK -> Utils.snackbar(this@LoginActivity, R.string.comm_error)
                        else -> Utils.snackbar(this@LoginActivity, R.string.unexpected_error_try_again)
                    }
                }
            })
    }

    private fun handleMicrosoftSignInSuccess(result: IAuthenticationResult) {
        // If the claims or the key are missing, email is null, as on the Google path.
        val email = result.account.claims?.get("preferred_username")?.toString()
        // Unlike the Google path, the MSAL ID token is sent rather than an access token.
        val tokenReq =  auth.microsoftSignInUserCredentials(result.account.idToken, email)

        auth.microsoftSignInAuthorization(
            tokenReq,
            object: Callback<SocialSignInAuthResponse, SocialSignInAuthFailure> {
                override fun failure(error: SocialSignInAuthFailure) {
                    showProgress(false)

                    when (error.signinFailure) {
                        SigninFailure.BAD_CREDENTIALS -> {
                            // This branch checks hasFirstName rather than hasEmail, and passes the
                            // email read from the MSAL claims instead of error.email.
                            if (error.hasFirstName()) {
                                startActivityForResult(
                                    SignupActivity.createIntent(
                                        this@LoginActivity,
                                        error.firstName,
                                        error.lastName,
                                        email,
                                        SignupType.MICROSOFT,
                                        result.account.idToken
                                    ),
                                    REQUEST_SIGNUP
                                )
                            } else {
                                Utils.snackbar(this@LoginActivity, R.string.wrong_credentials)
                            }
                        }

                        SigninFailure.NETWORK -> Utils.snackbar(this@LoginActivity, R.string.comm_error)
                        else -> Utils.snackbar(this@LoginActivity, R.string.unexpected_error_try_again)
                    }
                }

                override fun success(item: SocialSignInAuthResponse) {
                    if (item.hasUserId()) {
                        // Same precedence as the Google path: the claims email wins, and the
                        // backend userId is used only when it is null.
                        onLoginSuccess(email ?: item.userId!!)
                    } else {
                        showProgress(false)
                        Utils.snackbar(this@LoginActivity, R.string.unexpected_error_try_again)
                    }
                }
            })
    }

    /**
     * Only these five views are toggled; INVISIBLE keeps the progress view's layout space, so the
     * screen does not shift when it appears.
     */
    internal fun showProgress(show: Boolean) = with(binding) {
        signInButton.isEnabled = !show
        registerButton.isEnabled = !show
        forgotPassword.isEnabled = !show
        email.isEnabled = !show
        password.isEnabled = !show
        loginProgress.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    private fun validateEmail(email: String): Boolean {
        if (!checkEmailFormat(email)) {
            binding.email.error = getString(R.string.invalid_email)
            return false
        }
        return true
    }

    private fun displayError(exception: Exception) {
        Log.d(TAG, "MsalException failed: $exception")
        Utils.snackbar(this, exception.message)
    }

    private fun validatePassword(password: String): Boolean {
        if (!checkPasswordFormat(password)) {
            binding.password.error = getString(R.string.invalid_password)
            return false
        }
        return true
    }

    private fun validateUser(email: String): Boolean {
        // Writes the same invalid_email error as validateEmail, so the user cannot tell which of
        // the two checks failed.
        if (!checkUsernameFormat(email)) {
            binding.email.error = getString(R.string.invalid_email)
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_SIGNUP, REQUEST_PASSWORD_RESET -> {
                // With no data Intent, the email and password fields are left as they are.
                if (data != null) {
                    val extraUsername: String?
                    if (resultCode == RESULT_OK) {
                        extraUsername = data.getStringExtra(SignupActivity.EXTRA_USERNAME_KEY)
                        binding.password.requestFocus()
                    } else {
                        extraUsername = null
                    }
                    binding.email.setText(extraUsername)
                    binding.password.setText(null)
                }
            }

            RC_SIGN_IN -> {
                if (data != null) {
                    // RC_SIGN_IN carries the Google Sign-In outcome started in googleSignIn.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        val account = task.getResult(ApiException::class.java)

                        // A missing ID token hides progress and shows the generic error instead of
                        // continuing to Firebase.
                        account.idToken?.let {
                            firebaseAuthWithGoogle(it, account.email)
                        } ?: run {
                            showProgress(false)
                            Utils.snackbar(this@LoginActivity, R.string.unexpected_error_try_again)
                        }
                        // Returning here skips the final showProgress(false), so progress stays
                        // visible while Firebase runs; an ApiException or null data falls through
                        // and hides progress without a message.
                        return
                    } catch (e: ApiException) {
                        Log.w(TAG, "Google sign in failed", e)
                    }
                }
                showProgress(false)
            }
        }
    }

    companion object {
        /**
         * Request codes that onActivityResult uses to tell apart the signup, password-reset and
         * Google sign-in results.
         */
        private const val REQUEST_SIGNUP = 100
        private const val REQUEST_PASSWORD_RESET = 101
        private const val RC_SIGN_IN = 9001
        private const val TAG = "LoginActivity"
    }
}
