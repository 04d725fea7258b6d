/*
 * Two view states a gallery observer sees: idle or active.
 */
package app.qr.gallery

sealed class GalleryViewState {

    object Idle : GalleryViewState()

    object Active : GalleryViewState()
}
