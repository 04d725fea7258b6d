package nfc;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talbetro.vdnfcscanner.NfcScanFragment;

/**
 * Once the scan screen's MRZ keys dialog shows, its OK button checks the fields it holds (document
 * number, the birth and expiry dates whole or split) before the read starts.
 */
public final class ComposeRenderer implements DialogInterface.OnShowListener {

    public final NfcScanFragment owner;
    public final EditText documentNumberField;
    public final EditText birthYearField;
    public final EditText birthMonthField;
    public final EditText birthDayField;
    public final EditText expiryYearField;
    public final EditText expiryMonthField;
    public final EditText expiryDayField;
    public final EditText birthDateField;
    public final EditText expiryDateField;

    public ComposeRenderer(NfcScanFragment owner, EditText documentNumberField, EditText birthYearField,
                           EditText birthMonthField, EditText birthDayField, EditText expiryYearField,
                           EditText expiryMonthField, EditText expiryDayField, EditText birthDateField,
                           EditText expiryDateField) {
        this.owner = owner;
        this.documentNumberField = documentNumberField;
        this.birthYearField = birthYearField;
        this.birthMonthField = birthMonthField;
        this.birthDayField = birthDayField;
        this.expiryYearField = expiryYearField;
        this.expiryMonthField = expiryMonthField;
        this.expiryDayField = expiryDayField;
        this.birthDateField = birthDateField;
        this.expiryDateField = expiryDateField;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        owner.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SubmitClickListener(this));
    }
}
