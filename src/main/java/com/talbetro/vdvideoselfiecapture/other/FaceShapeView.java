/*
 * Draws a face guide, either an oval fitted to a rectangle or a closed outline built from four
 * cubic curves. updateShape sets the color, stroke width and rectangle. When the color changes, it
 * posts FaceColorFadeTask to the UI thread, which fades the whole view out and back in over 1.5
 * seconds. draw() paints the chosen shape on top of the view's normal content whenever a non-empty
 * rectangle is set.
 */
package com.talbetro.vdvideoselfiecapture.other;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * View to draw the oval or face outline to focus the face.
 */
public class FaceShapeView extends View {

    public final Paint paint;
    public RectF faceRect;
    public final RectF emptyRect;
    public final Path facePath;
    public boolean isFaceShapeOval;
    public ObjectAnimator animator;
    /**
     * Starts at -1, which updateShape and the fade task both treat as always needing a fade.
     */
    public int color;

    public FaceShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        faceRect = null;
        emptyRect = new RectF(0, 0, 0, 0);
        facePath = new Path();
        isFaceShapeOval = true;
        animator = null;
        color = -1;
    }

    /**
     * Posted by updateShape through runOnUiThread; it reads the enclosing view's color and
     * replaces its animator field.
     */
    class FaceColorFadeTask implements Runnable {

        FaceShapeView v;
        final int oldColor;

        FaceColorFadeTask(FaceShapeView view, final int index) {
            v = view;
            oldColor = index;
        }

        @Override public void run() {
            if (color != oldColor || color == -1) {
                // Cancels a fade already in progress so only one animator drives alpha at a time.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                animator = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f, 1.0f);
                animator.setDuration(1500);
                // A null interpolator makes the animator interpolate linearly.
                animator.setInterpolator(null);
                animator.start();
            }
        }
    }

    /**
     * Updates the shape to be drawn.
     *
     * @param color     shape color.
     * @param faceRect  shape position.
     * @param deviceDpi device dpi.
     */
    public final void updateShape(int color, @NonNull final Rect faceRect,final int deviceDpi,@NonNull FragmentActivity activity) {
        final int oldColor = this.color;
        this.color = color;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        final int desiredStrokeWidthAtDPI = 20;
        // Scales the stroke against 1080: a deviceDpi of 540 gives 0.5 * 20 = 10 pixels, and 1080
        // gives 20.
        final float dpiRatio = deviceDpi / 1080f;
        final float strokeWidth = dpiRatio * desiredStrokeWidthAtDPI;
        paint.setStrokeWidth(strokeWidth);
        // Copies the coordinates into a new RectF, so later changes to the caller's Rect do not
        // move the shape.
        this.faceRect = new RectF(faceRect);

        if (color != oldColor || color == -1) {
            activity.runOnUiThread(new FaceColorFadeTask(this,oldColor));
        }
    }

    /**
     * Draws the oval or the face outline with the given parameters.
     *
     * @param canvas to draw.
     */
    @Override
    public final void draw(@NonNull Canvas canvas) {
        super.draw(canvas);

        // Nothing is drawn before updateShape has set a rectangle, or when all its coordinates are
        // zero.
        if (faceRect != null && !faceRect.equals(emptyRect)) {
            if (isFaceShapeOval) {
                canvas.drawOval(faceRect, paint);
            } else {
                final float width = faceRect.width();
                // Only the rect's width is used; the height is fixed at 4/3 of it and the outline
                // is centered in the view, e.g. width 300 in a 1080x1920 view gives height 400 and
                // origin (390, 760).
                final float height = width * 4 / 3;
                final float startX = (getWidth() - width) / 2;
                final float startY = (getHeight() - height) / 2;

                final float s = 0.022f;
                final float c1 = 0.234f;
                final float c2 = 0.51f;
                final float c3 = 0.786f;
                final float e1 = 0.37f;
                final float e2 = 0.718f;
                final float e3 = 0.776f;
                final float e4 = 0.5f;
                final float s1 = 0.224f;

                // The path object is reused across draws, so it is reset to drop the previous
                // outline.
                facePath.reset();
                // Starts on the right edge, curves down to the bottom, up the left side, over the
                // top and back to the start, closing the loop.
                facePath.moveTo(startX + width, startY + (height * e1));
                facePath.cubicTo(startX + width, startY + (height * e2), startX + (width * e3), startY + (height), startX + (width * e4), startY + (height));
                facePath.cubicTo(startX + (width * s1), startY + (height), startX, startY + (height * e2), startX, startY + (height * e1));
                facePath.cubicTo(startX, startY + (height * s), startX + (width * c1), startY, startX + (width * c2), startY);
                facePath.cubicTo(startX + (width * c3), startY, startX + width, startY + (height * s), startX + width, startY + (height * e1));
                canvas.drawPath(facePath, paint);
            }
        }
    }

    public void setIsFaceShapeOval(boolean isFaceShapeOval) {
        this.isFaceShapeOval = isFaceShapeOval;
    }

    public int getColor() {
        return color;
    }
}
