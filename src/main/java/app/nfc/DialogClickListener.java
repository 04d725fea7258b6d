package app.nfc;

import android.content.DialogInterface;

import com.talbetro.vdnfcscanner.activities.NfcListenerActivity;

import nfc.NfcScanner;

/**
 * The OK of the scan screen's alert that NFC is off: the screen closes and the scan ends
 * unfinished, as when the user goes back.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final NfcListenerActivity activity;

    public DialogClickListener(NfcListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
        NfcScanner.finishScan(false);
    }
}
