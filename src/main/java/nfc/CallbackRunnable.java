/*
 * Runs an action chosen by a numeric kind. Kind 0 treats the wrapped callback as an NfcTask and
 * dismisses the read fragment of its NfcScanFragment target; any other kind throws
 * IllegalArgumentException.
 */
package nfc;

import app.nfc.NfcTask;

import com.talbetro.vdnfcscanner.NfcScanFragment;

public final class CallbackRunnable implements Runnable {

  public final int kind;
  public final Runnable callback;

  public CallbackRunnable(Runnable callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (kind) {
      default:
        throw new IllegalArgumentException("No kind " + kind + " in this part of CallbackRunnable");
      case 0:
        NfcScanFragment owner = (NfcScanFragment) ((NfcTask) callback).target;
        owner.dismissReadFragment();
        break;
    }
  }
}
