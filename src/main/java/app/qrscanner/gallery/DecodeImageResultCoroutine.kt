/*
 * Runs the image decoder with the view's settings; decoderSettings must already be set and the
 * context must be a ScannerActivity, or this call throws.
 */
package app.qrscanner.gallery

import app.decoder.BitmapLoader
import app.decoder.ImageDecoder
import com.rensatec.glomohybrid.qrscanner.view.GalleryView
import com.rensatec.qr.activity.ScannerActivity

internal class DecodeImageResultCoroutine(private val galleryView: GalleryView) {

    suspend operator fun invoke() =
        ImageDecoder.decode(BitmapLoader, galleryView.context as ScannerActivity, galleryView.decoderSettings!!)

}
