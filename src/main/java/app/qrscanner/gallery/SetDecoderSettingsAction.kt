/*
 * Stores QR decoder settings that read the given image URI on the gallery view, replacing any
 * earlier ones; decoding needs this to run first.
 */
package app.qrscanner.gallery

import android.net.Uri
import com.rensatec.glomohybrid.qrscanner.view.GalleryView
import com.rensatec.qr.model.input.BarcodeType
import com.rensatec.qr.model.input.DecoderSettings
import com.rensatec.qr.model.input.ImageSourceType
import com.rensatec.qr.model.input.Source
import kotlin.jvm.internal.Lambda

internal class SetDecoderSettingsAction(private val galleryView: GalleryView, private val uri: Uri) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        galleryView.decoderSettings = DecoderSettings(
                BarcodeType.QR,
                Source(ImageSourceType.URI, uri.toString())
        )
    }
}
