package nfc;

import android.view.View;

import com.talbetro.vdnfcscanner.a_2;

public final class CancelClickListener implements View.OnClickListener {

  public final a_2 host;

  public CancelClickListener(a_2 host) {
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    NfcScanner.notifyResult(false);
    host.d.finish();
  }
}
