package nfc;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbetro.vdnfcscanner.a_2;
import com.talbetro.vdnfcscanner.activities.NfcListenerActivity;

import java.util.HashMap;

public final class DialogOkListener implements DialogInterface.OnClickListener {

  @NonNull
  public final a_2 host;
  public final boolean success;
  @Nullable
  public final HashMap resultMap;

  public DialogOkListener(@NonNull a_2 host, boolean success, @Nullable HashMap resultMap) {
    this.host = host;
    this.success = success;
    this.resultMap = resultMap;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    if (success) {
      if (resultMap != null) {
        NfcListenerActivity.y.a(resultMap);
        host.d.finish();
      } else {
        NfcScanner.notifyResult(false);
        host.d.finish();
      }
    } else {
      host.r.setVisibility(View.VISIBLE);
      if (host.z)
        host.v.setVisibility(View.VISIBLE);
    }
  }
}
