/*
 * Routes focus changes to one of two handlers by kind. Kind 0 passes the view and the focus flag
 * to CellsEditText.onFieldFocusChanged, and any other kind drives the c_2 object held in target.
 */
package app.cells2;

import android.view.View;

import com.rensatec.cellswidgets.CellsEditText;

public final class CellsFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public CellsFocusListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                CellsEditText.onFieldFocusChanged((CellsEditText) this.target, view, z);
                break;
            // This branch ignores the view and the focus flag and calls t with the result of u on
            // the same object. The target must be a c_2 or the cast throws.
            default: {
                com.google.android.material.textfield.c_2 delegate = (com.google.android.material.textfield.c_2) this.target;
                delegate.t(delegate.u());
                break;
            }
        }
    }
}
