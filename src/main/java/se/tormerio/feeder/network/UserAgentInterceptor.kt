/*
 * Stamps one fixed User-Agent string on every request that passes through this interceptor.
 */
package se.tormerio.feeder.network

import android.os.Build
import com.squareup.okhttp.Interceptor
import com.squareup.okhttp.Response
import java.util.Locale

class UserAgentInterceptor: Interceptor {

    /**
     * The string is built once per instance, with Locale.US so that number formatting does not
     * depend on the device. The device language is read at that moment, so a later language change
     * shows up only in a new instance.
     */
    private val userAgent = String.format(
        Locale.US,
        "%s/%s (Android %s; %s; %s %s; %s; %s)",
        "se.tormerio.feeder",
        "4.2.14(4021401)",
        Build.VERSION.RELEASE,
        Build.MODEL,
        Build.BRAND,
        Build.DEVICE,
        Build.MANUFACTURER,
        Locale.getDefault().language
    )
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()
            .addHeader("User-Agent", userAgent)
            .build()
        return chain.proceed(newRequest)
    }

}
