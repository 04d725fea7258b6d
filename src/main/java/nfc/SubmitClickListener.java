package nfc;

import android.support.v4.media.session.h_2;
import android.view.View;
import android.widget.EditText;

import com.talbetro.vdnfcscanner.NfcScanFragment;

import java.util.Locale;

public final class SubmitClickListener implements View.OnClickListener {

  public final ComposeRenderer dialog;

  public SubmitClickListener(ComposeRenderer dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    NfcScanFragment owner = dialog.owner;
    owner.mrzData.documentNumber = dialog.documentNumberField.getText().toString();
    String d;
    EditText dateField;
    if (h_2.b(owner.documentType)) {
      d = dialog.birthYearField.getText().toString();
      String m = dialog.birthMonthField.getText().toString();
      String day = dialog.birthDayField.getText().toString();

      if (!d.equalsIgnoreCase("") && d.length() == 4 && !m.equalsIgnoreCase("") && !day.equalsIgnoreCase("")) {
        m = String.format(Locale.getDefault(), "%02d", Integer.parseInt(m));
        day = String.format(Locale.getDefault(), "%02d", Integer.parseInt(day));
        StringBuilder builder = new StringBuilder();
        h_2.p(d, 2, 4, builder, m);
        owner.mrzData.dateOfBirth = builder.append(day).toString();
      }

      d = dialog.expiryYearField.getText().toString();
      m = dialog.expiryMonthField.getText().toString();
      day = dialog.expiryDayField.getText().toString();
      if (!d.equalsIgnoreCase("") && d.length() == 4 && !m.equalsIgnoreCase("") && !day.equalsIgnoreCase("")) {
        m = String.format(Locale.getDefault(), "%02d", Integer.parseInt(m));
        day = String.format(Locale.getDefault(), "%02d", Integer.parseInt(day));
        StringBuilder builder = new StringBuilder();
        h_2.p(d, 2, 4, builder, m);
        owner.mrzData.dateOfExpiry = builder.append(day).toString();
      }
    }
    d = owner.mrzData.documentNumber;
    if (d == null || !NfcPatterns.DOCUMENT_NUMBER_PATTERN.matcher(d).matches()) {
      dateField = dialog.documentNumberField;
    } else if (!NfcPatterns.isValidDate(owner.mrzData.dateOfBirth)) {
      if (owner.requiresDateOfBirth()) {
        NfcScanFragment.showFieldError(owner.dateError, dialog.birthDateField);
        return;
      } else {
        NfcScanFragment.showFieldError(owner.dateError, dialog.birthDayField);
        NfcScanFragment.showFieldError(owner.dateError, dialog.birthMonthField);
        NfcScanFragment.showFieldError(owner.dateError, dialog.birthYearField);
        return;
      }
    } else if (!NfcPatterns.isValidDate(owner.mrzData.dateOfExpiry)) {
      if (owner.requiresDateOfBirth()) {
        NfcScanFragment.showFieldError(owner.dateError, dialog.expiryDateField);
        return;
      } else {
        NfcScanFragment.showFieldError(owner.dateError, dialog.expiryDayField);
        NfcScanFragment.showFieldError(owner.dateError, dialog.expiryMonthField);
        NfcScanFragment.showFieldError(owner.dateError, dialog.expiryYearField);
        return;
      }
    } else {
      owner.nfcReader.documentNumber = owner.mrzData.documentNumber;
      owner.nfcReader.dateOfBirth = owner.mrzData.dateOfBirth;
      owner.nfcReader.dateOfExpiry = owner.mrzData.dateOfExpiry;
      if (owner.alertDialog != null) {
        owner.alertDialog.dismiss();
        owner.alertDialog = null;
      }
      dialog.expiryDateField.setError(null);
      dialog.birthDateField.setError(null);
      owner.showReadingState();
      NfcScanFragment.dialogOpen = true;
      return;
    }
    dateField.setError(owner.cardIdError);
  }
}
