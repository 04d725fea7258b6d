/*
 * Turns a one-shot gallery state event into navigation: Idle closes the activity, and Active
 * launches the gallery picker.
 */
package app.qrscanner.gallery

import app.qr.gallery.GalleryViewState
import com.rensatec.glomohybrid.qrscanner.view.CustomQrNavigationView
import com.rensatec.glomohybrid.qrscanner.view.GalleryView
import event.ConsumableEvent
import kotlin.jvm.internal.Lambda

internal class GalleryNavigationHandler(private val navigationView: CustomQrNavigationView) :
        Lambda<Unit>(1), Function1<ConsumableEvent<GalleryViewState>, Unit> {

    /**
     * States are matched by equality here; the navigation view must be a GalleryView, otherwise
     * the cast throws ClassCastException.
     */
    override fun invoke(event: ConsumableEvent<GalleryViewState>) { event.consume()?.let { result ->
        run {
            when (result) {
                GalleryViewState.Idle -> (navigationView as GalleryView).activity?.finish()
                GalleryViewState.Active -> (navigationView as GalleryView).launchGalleryPicker()
            }
        }
    }}

}
