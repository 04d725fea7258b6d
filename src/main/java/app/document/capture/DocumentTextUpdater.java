/*
 * Runnable that loads a not-found hint into the overlay's message view, choosing passport, obverse
 * or reverse text, then applies the configured background and text colours.
 */
package app.document.capture;

import android.view.View;

import entities.Document2;
import text.StringResolver;

public final class DocumentTextUpdater implements Runnable
{
    public final String documentId;

    public final DocumentOverlay overlay;

    public final boolean useFrontText;

    public DocumentTextUpdater(DocumentOverlay overlay, String documentId, boolean useFrontText)
    {
        this.overlay = overlay;
        this.documentId = documentId;
        this.useFrontText = useFrontText;
    }

    @Override
    public void run()
    {
        final DocumentOverlay overlay = this.overlay;
        // The passport test comes first, so a passport id gets the passport text whatever
        // useFrontText says.
        CharSequence toSet = Document2.isPassport(documentId) ? overlay.passportNotFoundText : useFrontText ? overlay.obverseNotFoundText : overlay.reverseNotFoundText;
        overlay.messageView.setBackgroundColor(overlay.textBackgroundColor);
        overlay.messageView.setText(StringResolver.resolve(toSet.toString()));
        overlay.messageView.setTextColor(overlay.infoTextColor);
        // The message stays hidden here; setMessage is what makes the view visible.
        overlay.messageView.setVisibility(View.INVISIBLE);
    }
}
