package nfc;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talbetro.vdnfcscanner.a_2;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final a_2 owner;
    public final EditText input;

    public DialogShowListener(a_2 owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        owner.i.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ValidateClickListener(this));
    }
}
