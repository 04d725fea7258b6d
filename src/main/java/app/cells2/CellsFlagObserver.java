/*
 * Routes values observed through an androidx.lifecycle Observer to one of two CellsEditText flag
 * callbacks. The kind fixed at construction picks the callback, so one class serves both flag
 * streams.
 */
package app.cells2;

import androidx.lifecycle.Observer;

import com.rensatec.cellswidgets.CellsEditText;

public final class CellsFlagObserver implements Observer {
    public final int kind;
    public final CellsEditText editText;

    public CellsFlagObserver(CellsEditText cellsEditText, int i) {
        this.kind = i;
        this.editText = cellsEditText;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        CellsEditText cellsEditText = this.editText;
        // Kind 0 expects Integer values for onFlagValueChanged, and any other kind expects Boolean
        // for onFlagChanged. A value of the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                CellsEditText.onFlagValueChanged(cellsEditText, (Integer) obj);
                return;
            default:
                CellsEditText.onFlagChanged(cellsEditText, (Boolean) obj);
                return;
        }
    }
}
