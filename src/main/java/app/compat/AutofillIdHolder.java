/*
 * Keeps a platform AutofillId in an Object-typed field, which ContentCaptureWrapper casts back to
 * AutofillId before use.
 */
package app.compat;

import android.view.autofill.AutofillId;

import androidx.annotation.NonNull;

public final class AutofillIdHolder {
    public final Object autofillId;

    public AutofillIdHolder(@NonNull AutofillId autofillId)
    {
        super();
        this.autofillId = autofillId;
    }

}
