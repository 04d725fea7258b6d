/*
 * Lists the events passed to the gallery view models' dispatchIntent: one object per action, plus
 * a wrapper for a decode result.
 */
package app.qr.gallery

import result.Result
import com.rensatec.qr.model.response.BarcodeResult

sealed class GalleryIntent {
    object Open: GalleryIntent()
    object Reset: GalleryIntent()
    object Pick: GalleryIntent()
    object Close: GalleryIntent()
    object Dismiss: GalleryIntent()
    object Cancel: GalleryIntent()
    object Retry: GalleryIntent()
    data class GalleryBarcodeResult(val barcodeResult: Result<BarcodeResult>) : GalleryIntent()
}
