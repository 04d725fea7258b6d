/*
 * Handles the positive button of a result alert. On success it passes resultMap to the listener
 * activity's session when one is present, or finishes the scan with false when it is absent, and
 * closes the activity in both cases. On failure it shows the scan layout again, and the GIF view
 * too when GIFs are enabled.
 */
package nfc;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbetro.vdnfcscanner.NfcScanFragment;
import com.talbetro.vdnfcscanner.activities.NfcListenerActivity;

import java.util.HashMap;

public final class DialogOkListener implements DialogInterface.OnClickListener {

  @NonNull
  public final NfcScanFragment host;
  public final boolean success;
  @Nullable
  public final HashMap resultMap;

  public DialogOkListener(@NonNull NfcScanFragment host, boolean success, @Nullable HashMap resultMap) {
    this.host = host;
    this.success = success;
    this.resultMap = resultMap;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    if (success) {
      if (resultMap != null) {
        NfcListenerActivity.session.processScanRequest(resultMap);
        host.listenerActivity.finish();
      } else {
        NfcScanner.finishScan(false);
        host.listenerActivity.finish();
      }
    } else {
      host.rootLayout.setVisibility(View.VISIBLE);
      if (host.gifEnabled)
        host.gifView.setVisibility(View.VISIBLE);
    }
  }
}
