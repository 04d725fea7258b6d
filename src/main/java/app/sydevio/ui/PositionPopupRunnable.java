/*
 * Styles the shutter button and places it inside the document template, then shows the bubble
 * popup next to it. The fragment stays frozen until a timer of shutterMessageSeconds dismisses the
 * popup and unfreezes it. Preview and display sizes, the template rectangle, the padding and the
 * colours all come from the fragment. ZoomCheckRunnable queues this on the UI thread when the
 * shutter should appear.
 */
package app.sydevio.ui;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;

public final class PositionPopupRunnable implements Runnable {
    public final SydeVioFragment owner;

    public PositionPopupRunnable(final SydeVioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final int margin = owner.paddingPx;
        Point displaySize = owner.getDisplaySize();
        // The shorter preview side sets the stroke width at 1 percent; for example, a 1080 side
        // gives a 10 px stroke.
        final int screenSize = owner.previewSize.y > owner.previewSize.x ? owner.previewSize.x
                : owner.previewSize.y;
        final int buttonStrokeWidth = (int) (screenSize * 0.01);
        StateListDrawable states = (StateListDrawable) owner.shutterButton.getBackground();
        // mutate() keeps the colour changes below on this button's background only. The background
        // must be a StateListDrawable whose first two children are GradientDrawables, or the casts
        // throw.
        final DrawableContainer.DrawableContainerState state = (DrawableContainer.DrawableContainerState) states.mutate().getConstantState();
        final Drawable[] drawablesContainer = state.getChildren();
        final GradientDrawable normalGradient = (GradientDrawable) drawablesContainer[0];
        final GradientDrawable pressingGradient = (GradientDrawable) drawablesContainer[1];
        // The two states swap fill and stroke colours, so pressing the button inverts its look.
        normalGradient.setColor(owner.shutterButtonBackgroundColor);
        normalGradient.setStroke(buttonStrokeWidth, owner.shutterButtonBorderColor);
        pressingGradient.setColor(owner.shutterButtonBorderColor);
        pressingGradient.setStroke(buttonStrokeWidth, owner.shutterButtonBackgroundColor);
        final ViewGroup.LayoutParams layoutParams = owner.shutterButton.getLayoutParams();
        final int width = layoutParams.width;
        final int height = layoutParams.height;
        int widthCorrection = (displaySize.x - owner.previewSize.x);
        int heightCorrection = (displaySize.y - owner.previewSize.y);
        int centerY = androidx.activity.b_2.x(owner.previewSize.y, heightCorrection, height, 2);
        // The corrections cancel, leaving (displaySize.x + template width) / 2 − width − margin;
        // for example, (1080 + 800) / 2 − 120 − 20 = 800.
        int centerX = ((owner.previewSize.x + widthCorrection) + owner.templateRect.width()) / 2
                - width - margin;
        owner.shutterButton.setX(centerX);
        owner.shutterButton.setY(centerY);
        owner.rootView.invalidate();
        int buttonWidth = owner.shutterButton.getLayoutParams().width;
        owner.shutterButton.setClickable(true);
        // The x offset is (previewSize.x − template width + buttonWidth) / 2 + margin; for
        // example, (1080 − 800 + 120) / 2 + 20 = 220, with Gravity.END.
        owner.bubblePopup.showAtLocation(owner.rootView, Gravity.END,
                ((owner.previewSize.x - owner.templateRect.width() + buttonWidth) / 2) + margin,
                -(buttonWidth + margin));
        // frozen stays true until the delayed task below clears it, and ControlsHideRunnable
        // action 0 also clears it and dismisses the popup, so either may come first.
        owner.frozen = true;
        final Handler hideControls = new Handler();
        hideControls.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (owner.bubblePopup != null) {
                    owner.bubblePopup.dismiss();
                }
                owner.frozen = false;
            }
        }, owner.shutterMessageSeconds * 1000L);
    }
}
