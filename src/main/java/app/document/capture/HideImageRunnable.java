/*
 * Runnable that sets the stencil view to GONE so it takes no layout space; ShowImageRunnable
 * undoes this.
 */
package app.document.capture;

import android.view.View;

public final class HideImageRunnable implements Runnable
{
    public final DocumentOverlay overlay;

    public HideImageRunnable(DocumentOverlay overlay)
    {
        this.overlay = overlay;
    }

    @Override
    public void run()
    {
        overlay.stencilView.setVisibility(View.GONE);
    }
}
