package androidx.datastore.preferences.protobuf;

import androidx.appcompat.app.AlertDialog;

/**
 * A camera screen's permission rationale dialog, as the capture fragments extend it: onShown styles
 * the shown dialog, onAccepted follows the accepted rationale, onRefused the refused one.
 */
public abstract class m_2 {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    public void onShown(AlertDialog dialog) {
    }

    public void onAccepted() {
    }

    public void onRefused() {
    }
}
