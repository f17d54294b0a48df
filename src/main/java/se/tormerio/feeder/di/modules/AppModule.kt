/*
 * Declares a Koin module that registers app-wide singletons for analytics, account and resource
 * access, an event bus, sign-in clients and crash logging. Each single block runs lazily on first
 * request and its result is then reused. The AuthAdapter definition pulls the AccountManager,
 * client credentials, endpoint and language interceptor from the same container, so those must all
 * be resolvable when it is first requested.
 */
package se.tormerio.feeder.di.modules

import android.accounts.AccountManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.squareup.otto.Bus
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit.RestAdapter
import se.valrira.lroi.AuthAdapter
import se.valrira.lroi.auth.ApiAuthLanguageInterceptor
import se.tormerio.feeder.auth.AuthConst
import se.tormerio.feeder.payment.PaymentLifecycle
import se.tormerio.feeder.provider.MSALAuthenticator
import se.tormerio.feeder.rest.FeederEndpoint
import se.tormerio.feeder.ui.login.LoginActivity
import se.tormerio.feeder.utils.CrashlyticsLogger

val appModule = module {

    single { FirebaseAnalytics.getInstance(androidContext()) }
    single { PaymentLifecycle() }
    single { AccountManager.get(androidApplication()) }
    single { androidApplication().resources }
    single { Bus() }
    single { ApiAuthLanguageInterceptor(androidContext()) }
    // The builder resolves the endpoint URL and interceptor by explicit type, and the account
    // manager and client credentials by the setter's inferred parameter type.
    single {
        AuthAdapter.Builder().setAccountManager(get())
            .setAccountType(AuthConst.ACCOUNT_TYPE)
            .setApplicationContext(androidApplication())
            .setAuthTokenType(AuthConst.AUTHTOKEN_TYPE)
            .setClientCredentials(get())
            .setEndpoint(get<FeederEndpoint>().url)
            .setLoginActivityClass(LoginActivity::class.java)
            .setRetrofitLogLevel(RestAdapter.LogLevel.NONE)
            .setAuthLanguageInterceptor(get<ApiAuthLanguageInterceptor>())
            .build()
    }
    single { CrashlyticsLogger() }
    // Requests both an ID token and a server auth code for the same web client ID, plus the email
    // and profile scopes.
    single<GoogleSignInClient> {
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .requestProfile()
            .build()

        GoogleSignIn.getClient(androidApplication(), googleSignInOptions)
    }
    single { FirebaseAuth.getInstance() }

    single { MSALAuthenticator(androidApplication()) }
}
