package nfc;

import android.view.View;
import android.widget.ImageView;

import com.talbetro.vdnfcscanner.R;
import com.talbetro.vdnfcscanner.a_2;
import com.talbetro.vdnfcscanner.b_2;

public final class ShowStep3Runnable implements Runnable {

  public final a_2 target;

  public ShowStep3Runnable(a_2 target) {
    this.target = target;
  }

  @Override
  public final void run() {
    b_2 progress = target.x;
    ((ImageView) progress.d.findViewById(R.id_2.vd_nfc_imgview_reading_nfc_step3)).setVisibility(View.VISIBLE);
    progress.e.setVisibility(View.INVISIBLE);
  }
}
