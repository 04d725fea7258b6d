/*
 * Touch handler for the validation popup's content. Any touch on it posts a DismissPopupRunnable
 * to the UI thread.
 */
package app.selfie2;

import android.view.MotionEvent;
import android.view.View;

public final class PopupTouchListener implements View.OnTouchListener {
   public final SelfieCheckFragment owner;

   public PopupTouchListener(SelfieCheckFragment owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int tag = SelfieCheckFragment.LOG_TAG_ID;
      SelfieCheckFragment fragment = this.owner;
      fragment.runOnUiThread(new DismissPopupRunnable(fragment));
      // Returning true consumes every touch event (down, move, up), so each one queues a dismiss.
      return true;
   }
}
