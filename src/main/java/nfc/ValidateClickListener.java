/*
 * Validates the CAN typed into the dialog that DialogShowListener wired up. A value that fails
 * ACCESS_NUMBER_PATTERN puts an error on the input and leaves the dialog open. A valid value goes
 * to the NFC reader, the dialog is dismissed and cleared, and the fragment switches to its reading
 * state.
 */
package nfc;

import android.view.View;

import com.talbetro.vdnfcscanner.NfcScanFragment;

public final class ValidateClickListener implements View.OnClickListener {

    public final DialogShowListener holder;

    public ValidateClickListener(DialogShowListener dialog) {
        this.holder = dialog;
    }

    @Override
    public final void onClick(View view) {
        NfcScanFragment owner = holder.owner;
        owner.mrzData.canNumber = holder.input.getText().toString();
        String canNumber = owner.mrzData.canNumber;
        // A null value or one that does not match the pattern gets the error text, and nothing
        // else changes.
        if (canNumber == null || !NfcPatterns.ACCESS_NUMBER_PATTERN.matcher(canNumber).matches()) {
            holder.input.setError(owner.canErrorText);
        } else {
            owner.nfcReader.canNumber = owner.mrzData.canNumber;
            if (owner.alertDialog != null) {
                owner.alertDialog.dismiss();
                owner.alertDialog = null;
            }
            holder.input.setError(null);
            owner.showReadingState();
            NfcScanFragment.dialogOpen = true;
        }
    }
}
