/*
 * Runnable that puts a stencil bitmap into the overlay's stencil view, moves the view to the
 * top-left corner of its target rectangle, then requests a new layout.
 */
package app.document.capture;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class PositionBitmapRunnable implements Runnable
{
    public final Bitmap bitmap;

    public final Rect rect;

    public final DocumentOverlay overlayController;

    public PositionBitmapRunnable(DocumentOverlay controller, Bitmap stencil, Rect area)
    {
        this.overlayController = controller;
        this.bitmap = stencil;
        this.rect = area;
    }

    @Override
    public void run()
    {
        Bitmap bitmap = this.bitmap;
        // A null bitmap skips positioning and clears the image, so rect may be null in that case.
        if (bitmap != null)
        {
            final Rect objectRect = rect;
            overlayController.stencilView.setX(objectRect.left);
            overlayController.stencilView.setY(objectRect.top);
        }
        overlayController.stencilView.setImageBitmap(bitmap);
        overlayController.stencilView.requestLayout();
    }
}
