/*
 * Pairs a root view with a frame layout, both final and set once by the constructor.
 */
package menu.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class ViewFrameBinding
{
    @NonNull
    public final View rootView;
    @NonNull
    public final FrameLayout frame;

    public ViewFrameBinding(@NonNull View rootView, @NonNull FrameLayout frame)
    {
        this.rootView = rootView;
        this.frame = frame;
    }
}
