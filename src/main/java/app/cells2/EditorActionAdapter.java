/*
 * Wraps a three-argument function so it can serve as a TextView editor-action listener.
 */
package app.cells2;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionAdapter implements TextView.OnEditorActionListener {
    public final dq0.n_2 action;

    public EditorActionAdapter(dq0.n_2 action) {
        this.action = action;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The action id is boxed before the call and the result is unboxed after it, so a null
        // result throws NullPointerException.
        return ((Boolean) this.action.invoke(textView, Integer.valueOf(i), keyEvent)).booleanValue();
    }
}
