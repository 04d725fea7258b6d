/*
 * Validates the manual MRZ entry dialog when its submit button is pressed. It copies the document
 * number into the fragment's MRZ data and, when h_2.b accepts the document type, rebuilds the
 * birth and expiry dates from separate year, month and day fields. It then checks the number
 * against DOCUMENT_NUMBER_PATTERN and both dates with NfcPatterns.isValidDate, in that order, and
 * marks only the first failing field with an error. When all checks pass, it hands the values to
 * the NFC reader, dismisses the dialog and switches the fragment to its reading state.
 */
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
    String text;
    EditText invalidField;
    if (h_2.b(owner.documentType)) {
      text = dialog.birthYearField.getText().toString();
      String month = dialog.birthMonthField.getText().toString();
      String day = dialog.birthDayField.getText().toString();

      // A date is rebuilt only when the year has exactly four characters and both month and day
      // are non-empty; otherwise the stored value stays as it was and is the one validated below.
      if (!text.equalsIgnoreCase("") && text.length() == 4 && !month.equalsIgnoreCase("") && !day.equalsIgnoreCase("")) {
        // Month and day are zero-padded to two digits, so "3" becomes "03"; text that is not a
        // number would throw NumberFormatException here.
        month = String.format(Locale.getDefault(), "%02d", Integer.parseInt(month));
        day = String.format(Locale.getDefault(), "%02d", Integer.parseInt(day));
        StringBuilder builder = new StringBuilder();
        h_2.p(text, 2, 4, builder, month);
        owner.mrzData.dateOfBirth = builder.append(day).toString();
      }

      text = dialog.expiryYearField.getText().toString();
      month = dialog.expiryMonthField.getText().toString();
      day = dialog.expiryDayField.getText().toString();
      if (!text.equalsIgnoreCase("") && text.length() == 4 && !month.equalsIgnoreCase("") && !day.equalsIgnoreCase("")) {
        month = String.format(Locale.getDefault(), "%02d", Integer.parseInt(month));
        day = String.format(Locale.getDefault(), "%02d", Integer.parseInt(day));
        StringBuilder builder = new StringBuilder();
        h_2.p(text, 2, 4, builder, month);
        owner.mrzData.dateOfExpiry = builder.append(day).toString();
      }
    }
    text = owner.mrzData.documentNumber;
    if (text == null || !NfcPatterns.DOCUMENT_NUMBER_PATTERN.matcher(text).matches()) {
      invalidField = dialog.documentNumberField;
    } else if (!NfcPatterns.isValidDate(owner.mrzData.dateOfBirth)) {
      // Which fields get the error depends on requiresDateOfBirth: either the single date field,
      // or all three of the day, month and year fields.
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
      // The values are copied into the reader only after all three checks pass, so this method
      // never gives the reader a partly validated set.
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
    // This line is reached only when the document number fails its check, because each date
    // failure returns earlier with its own error.
    invalidField.setError(owner.cardIdError);
  }
}
