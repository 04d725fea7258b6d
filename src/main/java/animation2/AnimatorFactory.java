/*
 * Builds a holder whose public animator field is a fresh float animator running from 0 to 1.
 */
package animation2;

import android.animation.ValueAnimator;

public final class AnimatorFactory {
  public ValueAnimator animator;

  public static AnimatorFactory create() {
    var af = new AnimatorFactory();
    af.animator = ValueAnimator.ofFloat(0, 1);
    return af;
  }
}
