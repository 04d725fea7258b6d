/*
 * Groups the views of the loading layout: the root ConstraintLayout, a title text, an icon image
 * and a Lottie animation. The static inflate builds the layout from XML and looks up each child by
 * id, so each inflation yields a fresh binding whose views are read through its final fields.
 */
package torrinor.flow;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zenratro.torrinor.R;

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

    /** Inflates the flow's loading layout (vd_torrinor_default_background_activity), not attached. */
    public static ScanViewBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not applied, so the
        // caller sets its parameters when attaching it.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.vd_torrinor_default_background_activity, null, false);
        // Ids map to fields in constructor order: the loading text becomes titleView, the logo
        // becomes iconView and the progress indicator becomes animationView. A missing id yields
        // null, and a view of another type throws ClassCastException.
        return new ScanViewBinding(root, root.findViewById(R.id.vd_torrinor_loadingView_loading_text),
                root.findViewById(R.id.vd_torrinor_loadingView_logo), root.findViewById(R.id.vd_torrinor_loadingView_progressIndicator));
    }
}
