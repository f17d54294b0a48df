/*
 * Declares a Koin module that builds the app's HTTP stack: OkHttp clients with header
 * interceptors, a shared Gson with custom exclusion rules and type adapters, and three Retrofit
 * service interfaces built on top. Each service gets its own OkHttp client because the client is a
 * factory, so the authenticator set for FeederApi stays on that client alone. FeederApi and
 * FeederApiNonAuth start from a fresh builder carrying the shared converter and endpoint.
 * PaymentApi builds its own builder against a separate endpoint.
 */
package se.tormerio.feeder.di.modules

import android.content.Intent
import android.util.Log
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.okhttp.Interceptor
import com.squareup.okhttp.OkHttpClient
import java.util.Date
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit.RestAdapter
import retrofit.android.AndroidLog
import retrofit.client.OkClient
import retrofit.converter.GsonConverter
import se.valrira.lroi.AuthAdapter
import se.valrira.lroi.auth.ApiAuthInterceptor
import se.valrira.lroi.auth.model.ClientCredentials
import se.tormerio.feeder.App
import se.tormerio.feeder.BuildConfig
import se.tormerio.feeder.auth.AuthConst
import se.tormerio.feeder.model.Alarm
import se.tormerio.feeder.model.DBox
import se.tormerio.feeder.model.Event
import se.tormerio.feeder.network.LanguageHeaderInterceptor
import se.tormerio.feeder.network.UserAgentInterceptor
import se.tormerio.feeder.rest.AlarmDeserializer
import se.tormerio.feeder.rest.BatteryLevelSerializer
import se.tormerio.feeder.rest.BraintreeClientTokenProvider
import se.tormerio.feeder.rest.DBoxStateSerializer
import se.tormerio.feeder.rest.DateSerializer
import se.tormerio.feeder.rest.EventTypeSerializer
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.rest.FeederApiNonAuth
import se.tormerio.feeder.rest.FeederEndpoint
import se.tormerio.feeder.rest.FeederRepository
import se.tormerio.feeder.rest.GsonIgnore
import se.tormerio.feeder.rest.OffsetTypeSerializer
import se.tormerio.feeder.rest.PaymentApi
import se.tormerio.feeder.rest.ScheduleTypeSerializer

val networkModule = module {

    // Factory, so every get() yields a new client with a 20-second read timeout; the two
    // interceptors add headers to every request, including unauthenticated ones.
    factory {
        OkHttpClient().apply {
            setReadTimeout(20, TimeUnit.SECONDS)

            val userAgent: UserAgentInterceptor = get()
            interceptors().addAll(listOf<Interceptor>(userAgent, LanguageHeaderInterceptor()))
        }
    }

    // Single, so all clients share this one user-agent interceptor instance.
    single {
        UserAgentInterceptor()
    }

    single {
        ApiAuthInterceptor(androidApplication(), get(), AuthConst.ACCOUNT_TYPE, AuthConst.AUTHTOKEN_TYPE)
    }

    // Factory, so each service gets a fresh builder; client and request interceptor set on one
    // never leak into another.
    factory {
        RestAdapter.Builder()
            .setConverter(get<GsonConverter>())
            .setEndpoint(get<FeederEndpoint>())
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .setLog(AndroidLog("RETROFIT"))
    }

    // The login intent is created once, when FeederApi is first resolved. Every later auth failure
    // logs and reuses that same intent. The request interceptor attaches auth on the way out,
    // while the authenticator handles challenges on the way back.
    single<FeederApi> {
        val authInterceptor: ApiAuthInterceptor = get()
        val okHttpClient: OkHttpClient = get()
        val authAdapter: AuthAdapter = get()

        val loginIntent: Intent = authAdapter.getLoginActivityIntent(androidApplication())

        val authenticator = authAdapter.createApiAuthenticator {
            Log.e("AuthFailListener", "Auth fail, starting LoginActivity.")
            it.startActivity(loginIntent)
        }

        // Mutates only this service's client instance, because the client binding is a factory.
        okHttpClient.setAuthenticator(authenticator)

        get<RestAdapter.Builder>()
            .setClient(OkClient(okHttpClient))
            .setRequestInterceptor(authInterceptor)
            .build()
            .create(FeederApi::class.java)
    }

    // The endpoint comes from the FeederEndpoint.SERVER_SETTING system property when set,
    // otherwise from the build-time payment URL. Requests go through the auth interceptor, but no
    // authenticator is set, so an auth challenge here never opens the login screen.
    single {
        val authInterceptor: ApiAuthInterceptor = get()
        val okHttpClient: OkHttpClient = get()

        RestAdapter.Builder()
            .setConverter(get<GsonConverter>())
            .setEndpoint(System.getProperty(FeederEndpoint.SERVER_SETTING, BuildConfig.FEEDER_PAYMENT_ENDPOINT_URL))
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .setLog(AndroidLog("PAYMENT_RETROFIT"))
            .setClient(OkClient(okHttpClient))
            .setRequestInterceptor(authInterceptor)
            .build()
            .create(PaymentApi::class.java)
    }

    // No request interceptor or authenticator is set, so calls carry only the user-agent and
    // language headers.
    single {
        val okHttpClient: OkHttpClient = get()

        get<RestAdapter.Builder>()
            .setClient(OkClient(okHttpClient))
            .build()
            .create(FeederApiNonAuth::class.java)
    }

    single<Gson> {
        val gsonBuilder = GsonBuilder()

        // Skips a class or field only when it carries GsonIgnore with serialize true. For example,
        // serialize=true and deserialize=false means the field is read from JSON but never
        // written.
        gsonBuilder.addSerializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                val annotation = clazz.getAnnotation(GsonIgnore::class.java)
                return null != annotation && annotation.serialize
            }

            override fun shouldSkipField(f: FieldAttributes): Boolean {
                val annotation = f.getAnnotation(GsonIgnore::class.java)
                return null != annotation && annotation.serialize
            }
        })

        // The mirror rule for reading: a GsonIgnore with deserialize true leaves the field unset
        // when parsing, whatever its serialize flag says.
        gsonBuilder.addDeserializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                val annotation = clazz.getAnnotation(GsonIgnore::class.java)
                return null != annotation && annotation.deserialize
            }

            override fun shouldSkipField(f: FieldAttributes): Boolean {
                val annotation = f.getAnnotation(GsonIgnore::class.java)
                return null != annotation && annotation.deserialize
            }
        })

        // Register type adapters
        gsonBuilder.registerTypeAdapter(Date::class.java, DateSerializer())

        gsonBuilder.registerTypeAdapter(DBox.State::class.java, DBoxStateSerializer())
        gsonBuilder.registerTypeAdapter(Event.EventType::class.java, EventTypeSerializer())
        gsonBuilder.registerTypeAdapter(Event.ScheduleType::class.java, ScheduleTypeSerializer())
        gsonBuilder.registerTypeAdapter(Event.OffsetType::class.java, OffsetTypeSerializer())
        // The Alarm adapter receives the application context.
        gsonBuilder.registerTypeAdapter(Alarm::class.java, AlarmDeserializer(androidApplication()))
        gsonBuilder.registerTypeAdapter(DBox.BatteryLevel::class.java, BatteryLevelSerializer())

        gsonBuilder.create()
    }

    // Wraps the single Gson above, so every Retrofit service encodes and decodes with the same
    // rules and adapters.
    single {
        GsonConverter(get<Gson>())
    }

    single {
        FeederEndpoint()
    }

    single {
        ClientCredentials(BuildConfig.CLIENT_ID, BuildConfig.CLIENT_SECRET)
    }

    single {
        // The application is cast to App, so it must be that class or resolution throws
        // ClassCastException.
        FeederRepository(
            androidApplication() as App,
            get(),
            get(),
            get()
        )
    }

    single {
        BraintreeClientTokenProvider(get())
    }
}
