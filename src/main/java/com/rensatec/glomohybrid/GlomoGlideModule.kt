/*
 * Configures Glide so that GlideUrl loads go through an OkHttp-backed network worker with a
 * persistent cookie store, and adds SVG support. Streams can be decoded into SVG or Bitmap, and
 * SVG can be transcoded to PictureDrawable or Bitmap.
 */
package com.rensatec.glomohybrid

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.caverock.androidsvg.SVG
import loader.ModelLoaderDefinition
import network.okhttp.OkHttpNetworkWorker
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import java.io.InputStream
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import svg.SvgBitmapTranscoder
import svg.SvgOrRasterStreamDecoder
import svg.SvgPictureDrawableTranscoder
import svg.SvgStreamDecoder

@GlideModule
internal class GlomoGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // One manager instance is shared by the OkHttp cookie jar and the worker, and it accepts
        // cookies from every host.
        val cookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ALL) }

        // Create your custom client with the cookie jar
        val client = OkHttpClient.Builder()
            .cookieJar(JavaNetCookieJar(cookieManager))
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .build()
        // The worker gets both the configured client and the same cookie manager.
        val workerNetwork = OkHttpNetworkWorker(context, client = client, cookieManager = cookieManager)

        // replace drops the previously registered GlideUrl-to-InputStream loaders, so every
        // GlideUrl load uses this worker.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
            ModelLoaderDefinition.Builder(workerNetwork))

        registry.register(
            SVG::class.java, PictureDrawable::class.java,
            SvgPictureDrawableTranscoder()
        )
        registry.register(SVG::class.java, Bitmap::class.java, SvgBitmapTranscoder())

        // Appended decoders run after the existing ones, so the built-in stream-to-Bitmap decoders
        // are tried before this one.
        registry.append(
            InputStream::class.java, Bitmap::class.java,
            SvgOrRasterStreamDecoder()
        )
        registry.append(
            InputStream::class.java, SVG::class.java,
            SvgStreamDecoder()
        )
    }
}
