/*
 * Puts HeaderLoader in front of Glide's default loaders for string image models.
 */
package se.tormerio.feeder.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream

@GlideModule
class GlideModuleWithHeaders : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend makes Glide try HeaderLoader before the loaders it already has for String.
        registry.prepend(String::class.java, InputStream::class.java, HeaderLoader.Factory())
    }
}
