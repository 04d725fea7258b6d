/*
 * Runnable that makes the fragment's pointsView visible (0 is View.VISIBLE), but only when its
 * showPoints flag is set; otherwise visibility is left unchanged.
 */
package app.selfie2;

public final class ShowPointsTask implements Runnable {
   public final SelfieCaptureFragment fragment;

   public ShowPointsTask(SelfieCaptureFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      SelfieCaptureFragment fragment = this.fragment;
      if(fragment.showPoints) {
         fragment.pointsView.setVisibility(0);
      }

   }
}
