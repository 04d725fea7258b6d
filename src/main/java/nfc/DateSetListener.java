/*
 * Stores the date picked in the birth date picker. It writes the date into the shared calendar,
 * shows it in the text field using the display format, saves it into the fragment's MRZ data using
 * the storage format and clears any error on the field. Sharing the calendar lets
 * DatePickerClickListener reopen the picker at the last chosen date.
 */
package nfc;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.talbetro.vdnfcscanner.NfcScanFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final NfcScanFragment owner;
    public final Calendar calendar;
    public final EditText dateField;
    public final SimpleDateFormat displayFormat;
    public final SimpleDateFormat storageFormat;

    public DateSetListener(NfcScanFragment owner, Calendar calendar, EditText dateField, SimpleDateFormat displayFormat, SimpleDateFormat storageFormat) {
        this.owner = owner;
        this.calendar = calendar;
        this.dateField = dateField;
        this.displayFormat = displayFormat;
        this.storageFormat = storageFormat;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // DatePicker already supplies a 0-based month, the same as Calendar.MONTH, so the value
        // needs no adjustment here.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dateField.setText(displayFormat.format(calendar.getTime()));
        displayFormat.format(calendar.getTime());
        // This stored string is the one that NfcPatterns.parseBirthDate reads back and that
        // SubmitClickListener validates.
        owner.mrzData.dateOfBirth = storageFormat.format(calendar.getTime());
        dateField.setError(null);
    }
}
