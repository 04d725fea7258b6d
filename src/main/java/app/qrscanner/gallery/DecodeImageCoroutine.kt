/*
 * Decodes the gallery image chosen for the view away from the main thread, then hands the result
 * to the view's model as a barcode-result intent.
 */
package app.qrscanner.gallery

import app.qr.gallery.GalleryIntent
import com.rensatec.glomohybrid.qrscanner.view.GalleryView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DecodeImageCoroutine(private val galleryView: GalleryView) {

    suspend operator fun invoke() {
        // only the decoding runs on the IO dispatcher
        val result = withContext(Dispatchers.IO) { DecodeImageResultCoroutine(galleryView).invoke() }

        // If viewModel is null, the decoded result is dropped.
        galleryView.viewModel?.dispatchIntent(GalleryIntent.GalleryBarcodeResult(result))

    }
}
