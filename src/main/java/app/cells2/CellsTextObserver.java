/*
 * Routes observed values to CellsEditText by kind. Kind 0 forwards the text String to
 * onTextValueChanged, and any other kind forwards a ValidationRule to onValidationRuleChanged.
 */
package app.cells2;

import androidx.lifecycle.Observer;

import app.config.ui.ValidationRule;

import com.rensatec.cellswidgets.CellsEditText;

public final class CellsTextObserver implements Observer {
    public final int kind;
    public final CellsEditText editText;

    public CellsTextObserver(CellsEditText cellsEditText, int i) {
        this.kind = i;
        this.editText = cellsEditText;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        CellsEditText cellsEditText = this.editText;
        // Each branch casts the value to the type its handler takes, so a stream of the wrong type
        // fails with ClassCastException.
        switch (i) {
            case 0:
                CellsEditText.onTextValueChanged(cellsEditText, (String) obj);
                return;
            default:
                CellsEditText.onValidationRuleChanged(cellsEditText, (ValidationRule) obj);
                return;
        }
    }
}
