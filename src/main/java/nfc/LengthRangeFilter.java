/*
 * An input filter that accepts an edit only when the resulting text parses as an integer between 1
 * and maxValue. The bounds are swapped when maxValue is 1 or less. Any other edit has its typed
 * text dropped.
 */
package nfc;

import android.text.InputFilter;
import android.text.Spanned;

public final class LengthRangeFilter implements InputFilter {

    /** Bound of the accepted range; the other bound is 1. */
    public final int maxValue;

    public LengthRangeFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String oldValue = dest.toString();
            String newValue = source.subSequence(start, end).toString();
            // Removes the replaced range dstart to dend first, then inserts the new text at
            // dstart. Example: with dest "1", typing "3" at position 1 gives 13, which is kept
            // when maxValue is 31.
            oldValue = oldValue.substring(0, dstart) + oldValue.substring(dend);
            int input = Integer.parseInt(oldValue.substring(0, dstart) + newValue + oldValue.substring(dstart));
            // null keeps the edit as typed.
            if (maxValue > 1) {
                if (input >= 1 && input <= maxValue) {
                    return null;
                }
            } else if (input >= maxValue && input <= 1) {
                return null;
            }
        } catch (NumberFormatException ignored) {}
        // Returning empty text drops the typed characters. An empty or non-numeric result also
        // ends up here, through NumberFormatException.
        return "";
    }
}
