/*
 * Marks the third reading step in the read progress fragment: it reveals the step-three image and
 * hides the progress bar. Because it changes views, it has to run on the UI thread.
 */
package nfc;

import android.view.View;
import android.widget.ImageView;

import com.talbetro.vdnfcscanner.R;
import com.talbetro.vdnfcscanner.NfcScanFragment;
import com.talbetro.vdnfcscanner.NfcReadProgressFragment;

public final class ShowStep3Runnable implements Runnable {

  public final NfcScanFragment target;

  public ShowStep3Runnable(NfcScanFragment target) {
    this.target = target;
  }

  @Override
  public final void run() {
    NfcReadProgressFragment progress = target.readProgressFragment;
    ((ImageView) progress.progressView.findViewById(R.id.vd_nfc_imgview_reading_nfc_step3)).setVisibility(View.VISIBLE);
    progress.progressBar.setVisibility(View.INVISIBLE);
  }
}
