/*
 * Back presses, intercepted from construction, become a Dismiss intent for the gallery model.
 */
package app.qrscanner.gallery

import androidx.activity.OnBackPressedCallback
import app.qr.gallery.GalleryIntent
import app.qr.gallery.GalleryViewModel

class GalleryBackCallback(private val viewModel: GalleryViewModel) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() { viewModel.dispatchIntent(GalleryIntent.Dismiss) }
}
