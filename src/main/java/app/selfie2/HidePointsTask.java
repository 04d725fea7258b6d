/*
 * Runnable that hides the layout reached through its owner, using visibility 8 (View.GONE).
 */
package app.selfie2;

public final class HidePointsTask implements Runnable {
   public final PointsOwner owner;

   public HidePointsTask(PointsOwner owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.outer.fragment.pointsLayout.setVisibility(8);
   }
}
