package nfc;

import android.support.v4.media.session.h_2;
import android.view.View;
import android.widget.EditText;

import com.talbetro.vdnfcscanner.a_2;

import java.util.Locale;

public final class SubmitClickListener implements View.OnClickListener {

  public final ComposeRenderer dialog;

  public SubmitClickListener(ComposeRenderer dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    a_2 owner = dialog.owner;
    owner.e.documentNumber = dialog.documentNumberField.getText().toString();
    String d;
    EditText dateField;
    if (h_2.b(owner.t0)) {
      d = dialog.birthYearField.getText().toString();
      String m = dialog.birthMonthField.getText().toString();
      String day = dialog.birthDayField.getText().toString();

      if (!d.equalsIgnoreCase("") && d.length() == 4 && !m.equalsIgnoreCase("") && !day.equalsIgnoreCase("")) {
        m = String.format(Locale.getDefault(), "%02d", Integer.parseInt(m));
        day = String.format(Locale.getDefault(), "%02d", Integer.parseInt(day));
        StringBuilder builder = new StringBuilder();
        h_2.p(d, 2, 4, builder, m);
        owner.e.birthDate = builder.append(day).toString();
      }

      d = dialog.expiryYearField.getText().toString();
      m = dialog.expiryMonthField.getText().toString();
      day = dialog.expiryDayField.getText().toString();
      if (!d.equalsIgnoreCase("") && d.length() == 4 && !m.equalsIgnoreCase("") && !day.equalsIgnoreCase("")) {
        m = String.format(Locale.getDefault(), "%02d", Integer.parseInt(m));
        day = String.format(Locale.getDefault(), "%02d", Integer.parseInt(day));
        StringBuilder builder = new StringBuilder();
        h_2.p(d, 2, 4, builder, m);
        owner.e.expiryDate = builder.append(day).toString();
      }
    }
    d = owner.e.documentNumber;
    if (d == null || !NfcPatterns.DOCUMENT_NUMBER_PATTERN.matcher(d).matches()) {
      dateField = dialog.documentNumberField;
    } else if (!NfcPatterns.isValidDate(owner.e.birthDate)) {
      if (owner.e()) {
        a_2.a(owner.L, dialog.birthDateField);
        return;
      } else {
        a_2.a(owner.L, dialog.birthDayField);
        a_2.a(owner.L, dialog.birthMonthField);
        a_2.a(owner.L, dialog.birthYearField);
        return;
      }
    } else if (!NfcPatterns.isValidDate(owner.e.expiryDate)) {
      if (owner.e()) {
        a_2.a(owner.L, dialog.expiryDateField);
        return;
      } else {
        a_2.a(owner.L, dialog.expiryDayField);
        a_2.a(owner.L, dialog.expiryMonthField);
        a_2.a(owner.L, dialog.expiryYearField);
        return;
      }
    } else {
      owner.f.documentNumber = owner.e.documentNumber;
      owner.f.birthDate = owner.e.birthDate;
      owner.f.expiryDate = owner.e.expiryDate;
      if (owner.i != null) {
        owner.i.dismiss();
        owner.i = null;
      }
      dialog.expiryDateField.setError(null);
      dialog.birthDateField.setError(null);
      owner.f();
      a_2.u0 = true;
      return;
    }
    dateField.setError(owner.J);
  }
}
