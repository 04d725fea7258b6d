/*
 * Turns a string into a Bitmap on the Default dispatcher. A URI string is opened through the
 * application's content resolver, and Base64 text is decoded from bytes. A null or any other
 * source type yields null.
 */
package app.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.rensatec.qr.model.input.ImageSourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapLoader {
    suspend fun decode(
        context: Context,
        sourceType: ImageSourceType?,
        content: String
    ): Bitmap? = withContext(Dispatchers.Default) {
        when (sourceType) {
            ImageSourceType.URI -> {
                val uri = Uri.parse(content)
                // The use block closes the stream even when decoding fails, and the !! throws
                // instead of returning null for undecodable data.
                context.applicationContext.contentResolver.openInputStream(uri)
                    .use { inputStream ->
                        BitmapFactory.decodeStream(inputStream)!!
                    }
            }

            ImageSourceType.BASE64 -> {
                // Malformed Base64 makes this call throw IllegalArgumentException rather than
                // return null.
                val imageBytes = Base64.decode(content, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)!!
            }

            else -> null
        }
    }
}
