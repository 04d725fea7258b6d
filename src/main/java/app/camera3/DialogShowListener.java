/*
 * Passes the shown rationale dialog, cast to AlertDialog, to the owner's onShown;
 * showRationaleDialog installs it on each dialog it builds.
 */
package app.camera3;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.datastore.preferences.protobuf.m_2;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final m_2 owner;

    public DialogShowListener(m_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.owner.onShown((AlertDialog) dialogInterface);
    }
}
