package channel

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rpc.RequestSender

/**
 * The image fetcher that the network module binds as RequestSender: send takes an image's URL and
 * gives its Bitmap, loaded through Glide off the main thread, or null when the image can't be had.
 */
class ChannelImpl(private val context: Context) : RequestSender {
    override suspend fun send(params: String): Any? = withContext(Dispatchers.IO) {
        runCatching<Bitmap> { Glide.with(context).asBitmap().load(params).submit().get() }.getOrNull()
    }
}
