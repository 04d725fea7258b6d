/*
 * Glide decoder that accepts any input stream and first tries to read it as SVG, rasterizing it
 * with SvgBitmapTranscoder. On failure it rewinds the stream and decodes it with BitmapFactory as
 * an ordinary image. SvgStreamDecoder converts SVG parse errors into IOException, so the
 * IOException handler is the one that catches those failures.
 */
package svg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

class SvgOrRasterStreamDecoder : ResourceDecoder<InputStream, Bitmap> {
    /**
     * Neither helper keeps state between calls, so one instance of each is reused for every
     * decode.
     */
    val svgStreamDecoder = SvgStreamDecoder()
    val svgBitmapTranscoder = SvgBitmapTranscoder()

    /**
     * Returns true for every stream; telling SVG from raster data happens in decode instead.
     */
    override fun handles(
        source: InputStream,
        options: Options
    ): Boolean = true

    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Bitmap> = try {
        val svgResource = svgStreamDecoder.decode(
            source = source,
            width = width,
            height = height,
            options = options
        )

        val bitmapResource = svgBitmapTranscoder.transcode(
            toTranscode = svgResource,
            options = options
        )

        SimpleResource(bitmapResource.get())
    } catch (svgParseException: SVGParseException) {
        // Not an SVG: rewind and decode as a raster image
        source.reset()
        // reset returns the stream to its last mark, so this fallback depends on a mark having
        // been set before the SVG parser read from the stream.
        SimpleResource(BitmapFactory.decodeStream(source))
    } catch (ioException: IOException) {
        // The SVG decoder reports a parse failure as an IOException: rewind and decode as a raster image
        source.reset()
        // An exception thrown by reset or decodeStream inside either handler is not caught by the
        // other handler and reaches the caller.
        SimpleResource(BitmapFactory.decodeStream(source))
    }
}
