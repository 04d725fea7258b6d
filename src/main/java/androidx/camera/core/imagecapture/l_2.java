package androidx.camera.core.imagecapture;

import android.graphics.Rect;

import androidx.appcompat.app.h_2;

import app.document.capture.DocumentOverlay;
import app.sydevio.ui.SydeVioFragment;

import com.talbetro.vddocumentcapture.other.Rectangle;
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition;

import java.util.ArrayList;

/**
 * The members of the merged class that compile: the document capture's tasks (kind 7: a document
 * is detected; kind 8: the overlay's rectangle moves). The other kinds (CameraX's picture and
 * surface tasks, the entry cache, the security component, the remembered user's view, the selfie's
 * processing flag and the App Check token store) stand in l_2.2.java, which stays on the excluded
 * list.
 */
public final class l_2 implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public l_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 7:
                SydeVioFragment sydeVioFragment = (SydeVioFragment) target;
                VDConstantDefinition.AnalysisType analysisType = (VDConstantDefinition.AnalysisType) argument;
                String[] permissions = SydeVioFragment.PERMISSIONS;
                // Only the obverse rectangle analysis resets the current items to the obverse set;
                // other analysis types keep the current items.
                if (analysisType == VDConstantDefinition.AnalysisType.RECTANGLE_BOX_OBVERSE) {
                    sydeVioFragment.currentItems.clear();
                    sydeVioFragment.currentItems.addAll(sydeVioFragment.obverseItems);
                }
                DocumentOverlay documentOverlay = sydeVioFragment.overlayController;
                // This runs before the overlay's items are emptied and the fragment state is
                // refreshed.
                com.google.android.play.core.appupdate.d_2.t(new h_2(documentOverlay, 14));
                documentOverlay.updateItems(new ArrayList());
                sydeVioFragment.refreshState();
                return;
            case 8:
                DocumentOverlay overlay = (DocumentOverlay) target;
                Rect rect = (Rect) argument;
                Rectangle rectangle = overlay.rectangle;
                // With no rectangle yet, the new bounds are dropped rather than stored.
                if (rectangle != null) {
                    rectangle.setRect(rect);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
