/*
 * Once the dialog is shown, replaces its positive button's click handler with a
 * ValidateClickListener, so pressing the button validates the input instead of closing the dialog.
 * This is done in onShow because the dialog's buttons exist only after it has been shown.
 */
package nfc;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talbetro.vdnfcscanner.NfcScanFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final NfcScanFragment owner;
    public final EditText input;

    public DialogShowListener(NfcScanFragment owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        owner.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ValidateClickListener(this));
    }
}
