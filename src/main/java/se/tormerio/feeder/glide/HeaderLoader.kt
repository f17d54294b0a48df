/*
 * Lets Glide fetch string URLs with the active account's bearer token sent as an Authorization
 * header. Factory wraps Glide's own GlideUrl-to-InputStream loader. For each string, Glide first
 * asks handles, which accepts it only when a cached token exists. getUrl then passes the string
 * through unchanged, and getHeaders attaches the token. Each of these calls looks the token up
 * again, and none keeps it.
 */
package se.tormerio.feeder.glide

import android.accounts.Account
import android.accounts.AccountManager

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

import java.io.InputStream

import org.koin.java.KoinJavaComponent

import se.valrira.lroi.AuthAdapter
import se.tormerio.feeder.App
import se.tormerio.feeder.auth.AuthConst

class HeaderLoader : BaseGlideUrlLoader<String> {
    constructor(loader: ModelLoader<GlideUrl, InputStream>, cache: ModelCache<String, GlideUrl>) : super(
        loader,
        cache
    )

    constructor(loader: ModelLoader<GlideUrl, InputStream>) : super(loader)

    /**
     * peekAuthToken returns the token cached for the active account without prompting or
     * refreshing, or null when none is cached.
     */
    private fun getToken(): String? {
        val authAdapter = KoinJavaComponent.get<AuthAdapter>(AuthAdapter::class.java)
        val activeAccount: Account = authAdapter.activeAccount
        return AccountManager.get(App.getInstance()).peekAuthToken(activeAccount, AuthConst.AUTHTOKEN_TYPE)
    }

    override fun getHeaders(model: String, width: Int, height: Int, options: Options): Headers {
        val token = getToken()
        return LazyHeaders.Builder().addHeader("Authorization", "Bearer $token").build()
    }

    /**
     * With no token, Glide falls back to its other String loaders, so the image loads without the
     * header.
     */
    override fun handles(url: String): Boolean {
        val token = getToken()
        return !token.isNullOrEmpty()
    }

    /**
     * The model is already the full URL, so width, height and options are ignored.
     */
    override fun getUrl(model: String, width: Int, height: Int, options: Options): String {
        return model
    }

    class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            // The network fetch itself goes to whatever loader Glide has registered for GlideUrl.
            val loader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return HeaderLoader(loader)
        }

        override fun teardown() {
            // no op
        }
    }
}
