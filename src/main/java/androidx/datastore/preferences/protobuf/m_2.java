package androidx.datastore.preferences.protobuf;

import androidx.appcompat.app.AlertDialog;

/**
 * A camera screen's permission rationale dialog, as the capture fragments extend it: d styles the
 * shown dialog, e follows the accepted rationale, f the refused one.
 */
public abstract class m_2 {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    public void d(AlertDialog dialog) {
    }

    public void e() {
    }

    public void f() {
    }
}
