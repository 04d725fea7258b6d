/*
 * Glide transcoder that renders a parsed SVG into a PictureDrawable rather than a bitmap, so the
 * recorded drawing commands are replayed each time it draws.
 */
package svg

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgPictureDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<PictureDrawable> {
        // Passing null renders at the document's own width and height with default render options.
        val svgPicture = toTranscode.get().renderToPicture(null)
        val pictureDrawable = PictureDrawable(svgPicture)

        return SimpleResource(pictureDrawable)
    }
}
