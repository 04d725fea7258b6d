/*
 * Runnable that makes the stencil image view visible again after HideImageRunnable has set it to
 * GONE.
 */
package app.document.capture;

import android.view.View;

public final class ShowImageRunnable implements Runnable
{
    public final DocumentOverlay overlay;

    public ShowImageRunnable(DocumentOverlay overlay)
    {
        this.overlay = overlay;
    }

    @Override
    public void run()
    {
        overlay.stencilView.setVisibility(View.VISIBLE);
    }
}
