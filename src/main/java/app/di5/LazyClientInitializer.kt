package app.di5

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

/** Builds the app's HTTP client with a disk cache in the app's cache folder. */
class LazyClientInitializer(private val context: Context) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "http_cache"), CACHE_SIZE_BYTES))
        .build()

    private companion object {
        const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    }
}
