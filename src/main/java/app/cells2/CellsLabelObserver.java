/*
 * Routes observed values to CellsEditText by kind. Kind 0 sends a String to onLabelChanged, and
 * any other kind sends a Boolean to onLabelFlagChanged.
 */
package app.cells2;

import androidx.lifecycle.Observer;

import com.rensatec.cellswidgets.CellsEditText;

public final class CellsLabelObserver implements Observer {
    public final int kind;
    public final CellsEditText editText;

    public CellsLabelObserver(CellsEditText cellsEditText, int i) {
        this.kind = i;
        this.editText = cellsEditText;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        CellsEditText cellsEditText = this.editText;
        // Each cast throws ClassCastException if the stream emits another type, while a null value
        // passes through the cast unchanged.
        switch (i) {
            case 0:
                CellsEditText.onLabelChanged(cellsEditText, (String) obj);
                return;
            default:
                CellsEditText.onLabelFlagChanged(cellsEditText, (Boolean) obj);
                return;
        }
    }
}
