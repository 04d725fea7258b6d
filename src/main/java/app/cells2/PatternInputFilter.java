/*
 * Filters text typed into a CellsEditText against a regular expression, accepting or dropping each
 * inserted chunk as a whole.
 */
package app.cells2;

import android.text.InputFilter;
import android.text.Spanned;

import com.rensatec.cellswidgets.CellsEditText;

import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {
    public final CellsEditText editText;
    public final String pattern;

    public PatternInputFilter(CellsEditText editText, String pattern) {
        this.editText = editText;
        this.pattern = pattern;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the incoming source is tested; dest and the positions go unused, so the check never
        // sees the resulting field content.
        String text = source.toString();
        // Input that does not fully match the accepted pattern is dropped
        if (!Pattern.compile(this.pattern).matcher(text).matches()) {
            source = null;
        }
        // Returning "" replaces the edit with nothing, and a deletion, whose source is already
        // empty, still deletes. With pattern "[0-9]*", typing "5" is kept and typing "a" is
        // dropped.
        return source == null ? "" : source;
    }
}
