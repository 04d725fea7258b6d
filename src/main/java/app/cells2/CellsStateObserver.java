/*
 * Observes either state text or field state for a CellsEditText. Kind 0 hands Strings to
 * onStateTextChanged, and any other kind turns a FieldState into the view's visibility.
 */
package app.cells2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.rensatec.cellswidgets.CellsEditText;

public final class CellsStateObserver implements Observer {
    public final int kind;
    public final CellsEditText editText;

    public CellsStateObserver(CellsEditText cellsEditText, int i) {
        this.kind = i;
        this.editText = cellsEditText;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CellsEditText.onStateTextChanged(this.editText, (String) obj);
                break;
            default: {
                FieldState state = (FieldState) obj;
                int mapped;
                if (state == null) {
                    mapped = -1;
                } else {
                    // The switch-map entry for the state's ordinal picks the visibility. A value
                    // of 1 hides the field but keeps its space (INVISIBLE), 2 removes it from
                    // layout (GONE), and anything else shows it.
                    mapped = FieldStateSwitchMap.$SwitchMap$app$cells2$FieldState[state.ordinal()];
                }
                // A null or unmapped state keeps the field visible
                this.editText.setVisibility(mapped != 1 ? mapped != 2 ? View.VISIBLE : View.GONE : View.INVISIBLE);
                break;
            }
        }
    }
}
