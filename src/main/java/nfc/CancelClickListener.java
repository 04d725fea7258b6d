/*
 * Cancels an NFC scan on click: it finishes the scan with a false flag and then closes the host
 * fragment's listener activity.
 */
package nfc;

import android.view.View;

import com.talbetro.vdnfcscanner.NfcScanFragment;

public final class CancelClickListener implements View.OnClickListener {

  public final NfcScanFragment host;

  public CancelClickListener(NfcScanFragment host) {
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    NfcScanner.finishScan(false);
    host.listenerActivity.finish();
  }
}
