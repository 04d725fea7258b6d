/*
 * Reacts to a one-shot gallery state event: Idle finishes the hosting activity, and Active opens
 * the gallery picker.
 */
package app.qrscanner.gallery

import app.qr.gallery.GalleryViewState
import com.rensatec.glomohybrid.qrscanner.view.CustomQRToolbarView
import com.rensatec.glomohybrid.qrscanner.view.GalleryView
import event.ConsumableEvent
import kotlin.jvm.internal.Lambda

internal class GalleryCloseHandler(private val toolbarView: CustomQRToolbarView) :
        Lambda<Unit>(1), Function1<ConsumableEvent<GalleryViewState>, Unit> {

    /**
     * The toolbar view must actually be a GalleryView or the cast throws ClassCastException;
     * nothing happens when consume() yields null.
     */
    override fun invoke(event: ConsumableEvent<GalleryViewState>) { event.consume()?.let { result ->
        run {
            when (result) {
                is GalleryViewState.Idle -> (toolbarView as GalleryView).activity?.finish()
                is GalleryViewState.Active -> (toolbarView as GalleryView).launchGalleryPicker()
            }
        }
    }}
}
