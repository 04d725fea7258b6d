package loader

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import http.HttpMethod
import java.io.InputStream
import network2.NetworkClient

/**
 * Glide's loader of image URLs through the app's network client: each [GlideUrl] is fetched with a
 * GET carrying its headers, and the response body is the stream that Glide decodes.
 */
class ModelLoaderDefinition(private val networkClient: NetworkClient) : ModelLoader<GlideUrl, InputStream> {

    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(model, UrlFetcher(networkClient, model))

    override fun handles(model: GlideUrl) = true

    /** The factory that the app's Glide module registers for [GlideUrl]s. */
    class Builder(private val networkClient: NetworkClient) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> =
            ModelLoaderDefinition(networkClient)

        override fun teardown() = Unit
    }

    private class UrlFetcher(
        private val networkClient: NetworkClient,
        private val url: GlideUrl
    ) : DataFetcher<InputStream> {
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                val response = networkClient.executeWith { request ->
                    request.method = HttpMethod.GET
                    request.url = url.toStringUrl()
                    request.headers = url.headers
                }
                stream = response.body.openStream()
                callback.onDataReady(stream)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            stream?.close()
        }

        override fun cancel() = Unit

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}
