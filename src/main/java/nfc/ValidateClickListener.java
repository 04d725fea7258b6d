package nfc;

import android.view.View;

import com.talbetro.vdnfcscanner.a_2;

public final class ValidateClickListener implements View.OnClickListener {

    public final DialogShowListener holder;

    public ValidateClickListener(DialogShowListener dialog) {
        this.holder = dialog;
    }

    @Override
    public final void onClick(View view) {
        a_2 owner = holder.owner;
        owner.e.accessNumber = holder.input.getText().toString();
        String c = owner.e.accessNumber;
        if (c == null || !NfcPatterns.ACCESS_NUMBER_PATTERN.matcher(c).matches()) {
            holder.input.setError(owner.I);
        } else {
            owner.f.accessNumber = owner.e.accessNumber;
            if (owner.i != null) {
                owner.i.dismiss();
                owner.i = null;
            }
            holder.input.setError(null);
            owner.f();
            a_2.u0 = true;
        }
    }
}
