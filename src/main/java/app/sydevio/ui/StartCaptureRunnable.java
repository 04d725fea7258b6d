/*
 * Starts the reverse-side search. It hides the tick view on the UI thread, clears the overlay
 * message, shows the reverse-not-found status text and schedules detection. ControlsHideRunnable
 * posts it 500 ms after being run with a nonzero action code.
 */
package app.sydevio.ui;

import com.talbetro.vddocumentcapture.document.DocumentFace;

public final class StartCaptureRunnable implements Runnable {
    public final SydeVioFragment owner;

    public StartCaptureRunnable(SydeVioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SydeVioFragment fragment = owner;
        fragment.runOnUiThread(new HideViewRunnable(fragment));
        fragment.overlayController.setMessage(null);
        fragment.overlayController.setStatusText(fragment.reverseNotFoundText);
        // The reverse-side stencil of the current document is loaded only when the queue holds
        // exactly one document.
        if (fragment.documentQueue.size() == 1) {
            fragment.overlayController.loadStencil(
                    fragment.documentQueue.current(),
                    DocumentFace.REVERSE,
                    fragment.templateRect,
                    fragment.getResourcesDatabase());
        }
        fragment.scheduleDetectionStart();
    }
}
