package torrinor.flow;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds references to the scan layout's views; root is the outer ConstraintLayout and the others
 * are its children.
 */
public final class ScanViewBinding {
    public final LottieAnimationView animationView;
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;

    public ScanViewBinding(ConstraintLayout root, AppCompatTextView titleView, ImageView iconView, LottieAnimationView animationView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.animationView = animationView;
    }
}
