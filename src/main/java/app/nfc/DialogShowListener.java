package app.nfc;

import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.talbetro.vdnfcscanner.R;
import com.talbetro.vdnfcscanner.activities.NfcListenerActivity;

/** The themed alert of the scan screen shows its button in the scanner's dialog button colour. */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final NfcListenerActivity activity;

    public DialogShowListener(NfcListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(activity, R.color.vd_nfc_dialogButton));
    }
}
