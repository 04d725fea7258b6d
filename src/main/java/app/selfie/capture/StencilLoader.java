/*
 * Loads the stencil image for a document and places it over the document frame. It looks the
 * document up by id and takes the reverse stencil when the document is double-sided and reverse
 * capture is enabled, otherwise the obverse. It then decodes the bytes, mirrors and scales the
 * bitmap to mDocumentRect, and positions the stencil view at the frame's corner. A missing id, an
 * unknown document, missing bytes or an image that does not decode each clear the stencil view
 * instead.
 */
package app.selfie.capture;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.zenratro.resource.AndroidResourcesUtil;

import entities.Document2;

public final class StencilLoader implements Runnable {

    public final VideoCaptureFragment fragment;

    @Nullable
    public final String documentId;

    /**
     * This runnable gets the stencil image for the selected document type.
     */
    public StencilLoader(final VideoCaptureFragment fragment, @Nullable final String documentId) {
        this.fragment = fragment;
        this.documentId = documentId;
    }

    @Override
    public final void run() {
        Bitmap reverseStencilBmp = null;
        byte[] resource = null;
        byte[] reverseStencilBytes;
        // An empty id is treated like null and clears the stencil.
        if (documentId != null && !documentId.equalsIgnoreCase("")) {

            boolean accepts = Document2.Companion.isSingleSided(documentId);
            Document2 docByIdentifier = fragment.getDocumentProvider().getDocumentById(documentId);
            if (docByIdentifier != null) {
                String str = docByIdentifier.code;
                if (!accepts && fragment.isReverseEnabled()) {
                    reverseStencilBytes = fragment.getDocumentProvider().getReverseStencilBytes(str);
                } else {
                    reverseStencilBytes = fragment.getDocumentProvider().getObverseStencilBytes(str);
                }
                resource = reverseStencilBytes;
            }

            if (resource != null) {
                reverseStencilBmp = AndroidResourcesUtil.bytesToBitmap(resource);
            }

            // mDocumentRect has to be computed already, as RecorderCallback.onPreviewStarted does,
            // because its size drives the scale.
            if (reverseStencilBmp != null) {
                int imageWidth = reverseStencilBmp.getWidth();
                int imageHeight = reverseStencilBmp.getHeight();
                int stencilWidth = fragment.mDocumentRect.width();
                int stencilHeight = fragment.mDocumentRect.height();

                Matrix matrix = new Matrix();
                // The flip is applied first and the scale after, so the image is mirrored
                // horizontally and stretched to the frame on each axis; a 600x378 image in a
                // 918x588 frame scales by 1.53 and about 1.56.
                matrix.preScale(-1f, 1f);
                float scaleWidth = ((float) stencilWidth) / ((float) imageWidth);
                float scaleHeight = ((float) stencilHeight) / ((float) imageHeight);
                matrix.postScale(scaleWidth, scaleHeight);
                reverseStencilBmp = Bitmap.createBitmap(reverseStencilBmp, 0, 0, imageWidth, imageHeight, matrix, true);

                fragment.mStencilView.setX(fragment.mDocumentRect.left);
                fragment.mStencilView.setY(fragment.mDocumentRect.top);

                fragment.mStencilView.setImageBitmap(reverseStencilBmp);
                fragment.mStencilView.requestLayout();
            } else {
                fragment.mStencilView.setImageBitmap(null);
                fragment.mStencilView.requestLayout();
            }
        } else {
            fragment.mStencilView.setImageBitmap(null);
            fragment.mStencilView.requestLayout();
        }
    }
}
