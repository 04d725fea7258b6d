/*
 * Forwards key events from a field to CellsEditText.onFieldKey, whose boolean result tells Android
 * whether the key was consumed.
 */
package app.cells2;

import android.view.KeyEvent;
import android.view.View;

import com.rensatec.cellswidgets.CellsEditText;

public final class CellsKeyListener implements View.OnKeyListener {
    public final CellsEditText editText;

    public CellsKeyListener(CellsEditText editText) {
        this.editText = editText;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key code is passed on, so down and up events for the same key reach onFieldKey
        // alike.
        return CellsEditText.onFieldKey(this.editText, i);
    }
}
