/*
 * Adds an Accept-Language header to every outgoing OkHttp request, built from the app's preferred
 * locale, and sends the rebuilt request on down the chain.
 */
package se.tormerio.feeder.network

import android.os.Build
import com.squareup.okhttp.Interceptor
import com.squareup.okhttp.Response
import se.tormerio.feeder.App

class LanguageHeaderInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // From API 24 the configuration holds a locale list, so index 0 is the top choice. Older
        // releases expose only the single deprecated locale. Its toString gives forms such as
        // en_US.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            App.getInstance().resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            App.getInstance().resources.configuration.locale
        }
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()
            .addHeader("Accept-Language", locale.toString())
            .build()
        return chain.proceed(newRequest)
    }

}
