/*
 * Opens a date picker for the date of birth. The picker is preloaded from the date stored in the
 * fragment's MRZ data when NfcPatterns can parse it, and from the shared calendar's current value
 * otherwise. The picked date goes to the paired DateSetListener.
 */
package nfc;

import android.app.DatePickerDialog;
import android.view.View;

import com.talbetro.vdnfcscanner.NfcScanFragment;

import java.util.Calendar;
import java.util.HashMap;

public final class DatePickerClickListener implements View.OnClickListener {

    public final NfcScanFragment owner;
    public final Calendar calendar;
    public final DateSetListener listener;

    public DatePickerClickListener(NfcScanFragment owner, Calendar calendar, DateSetListener listener) {
        this.owner = owner;
        this.calendar = calendar;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        HashMap map = NfcPatterns.parseBirthDate(owner.mrzData.dateOfBirth);
        if (map != null) {
            calendar.set(Calendar.YEAR, Integer.parseInt((String) map.get("year")));
            // The parsed month is 1-based while Calendar.MONTH is 0-based, so "03" is stored as 2,
            // which is March.
            calendar.set(Calendar.MONTH, Integer.parseInt((String) map.get("month")) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt((String) map.get("day")));
        }
        new DatePickerDialog(owner.getActivity(), listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
