/*
 * Glide decoder that parses an input stream into an SVG document and applies any requested width
 * and height to it. Parse failures are rethrown as IOException, with the original error kept as
 * the cause.
 */
package svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {
    override fun handles(
        source: InputStream,
        options: Options
    ): Boolean = true

    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<SVG> {
        return try {
            val svgDocument = SVG.getFromInputStream(source)

            // Int.MIN_VALUE keeps the document's own size
            if (width != Int.MIN_VALUE) {
                // The requested size overrides the document's declared width; for example, a
                // request of 200 sets the width to 200f.
                svgDocument.setDocumentWidth(width.toFloat())
            }

            if (height != Int.MIN_VALUE) {
                svgDocument.setDocumentHeight(height.toFloat())
            }

            SimpleResource(svgDocument)
        } catch (parseException: SVGParseException) {
            // Keeping the cause lets callers such as SvgOrRasterStreamDecoder catch a single
            // IOException type and fall back.
            throw IOException("Cannot load SVG from stream", parseException)
        }
    }
}
