/*
 * Glide transcoder that rasterizes a parsed SVG document into an ARGB_8888 bitmap. The document's
 * own width and height set the bitmap size. For any dimension that is not positive, the view box
 * extent is used instead. The SVG is rendered to a Picture of that size, which is then drawn onto
 * the new bitmap's canvas.
 */
package svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.PreserveAspectRatio
import com.caverock.androidsvg.SVG

class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {
    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<Bitmap> {
        val svgMetadata = toTranscode.get()

        // This changes the aspect-ratio setting on the SVG object passed in, before it is
        // rendered.
        svgMetadata.setDocumentPreserveAspectRatio(PreserveAspectRatio.END)

        // Fall back to the view box size when the document has no positive size
        val viewBoxWidth = svgMetadata.documentWidth.toInt()
            .takeIf { it > 0 }
            ?: (svgMetadata.documentViewBox.right - svgMetadata.documentViewBox.left).toInt()

        // For example, a height of 0 with a view box from top 10 to bottom 110 gives 100;
        // fractions are truncated by toInt.
        val viewBoxHeight = svgMetadata.documentHeight.toInt()
            .takeIf { it > 0 }
            ?: (svgMetadata.documentViewBox.bottom - svgMetadata.documentViewBox.top).toInt()

        val picture = svgMetadata.renderToPicture(viewBoxWidth, viewBoxHeight, null)
        val drawable = PictureDrawable(picture)
        val bitmap = Bitmap.createBitmap(
            viewBoxWidth,
            viewBoxHeight,
            Bitmap.Config.ARGB_8888
        )

        // The picture was recorded at the bitmap's own size, so drawing it fills the canvas
        // without extra scaling.
        Canvas(bitmap).drawPicture(drawable.picture)

        return SimpleResource(bitmap)
    }
}
