/*
 * Runnable that animates the rectangle view to rotationY 180 over 1500 ms; the angle is absolute,
 * so repeating it leaves the view flipped only once.
 */
package app.document.capture;

public final class FlipAnimation implements Runnable
{
    public final DocumentOverlay overlay;

    public FlipAnimation(DocumentOverlay overlay)
    {
        this.overlay = overlay;
    }

    @Override
    public void run()
    {
        DocumentOverlay overlay = this.overlay;
        overlay.rectangleView.setCameraDistance(88888F);
        overlay.rectangleView.animate().rotationY(180f).setDuration(1500).start();
    }
}
