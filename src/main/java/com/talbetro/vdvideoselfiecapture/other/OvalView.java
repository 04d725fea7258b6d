/*
 * Draws the face placement guide as a stroked oval or face outline inside a rectangle, or nothing
 * visible when no rectangle is set. setRect rescales the incoming rectangle's height by the static
 * ratio around its vertical center. It requests a redraw only when the result differs from the
 * stored one. onDraw chooses between an oval and the curve outline from drawOvalPath, and any
 * exception while drawing is logged instead of thrown.
 */
package com.talbetro.vdvideoselfiecapture.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenratro.graphics.RectUtils;

import logging.Logger;

/**
 * Class to draw the oval or face outline model to place the face.
 */
public class OvalView extends View {

    public RectF rect;
    public Path path;
    public final RectF emptyRect;
    public boolean isFaceShapeOval;
    public final Paint paint;
    public int color;
    /**
     * Static, so setRatio on any instance changes the scaling for every OvalView.
     */
    public static float ratio = 1;

    public OvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = null;
        path = null;
        emptyRect = new RectF(0, 0, 0, 0);
        isFaceShapeOval = true;
        paint = new Paint();
        color = Color.parseColor("#00CC00");
    }

    /**
     * Sets shape position.
     *
     * @param rect shape position.
     */
    public void setRect(Rect rect) {
        // Stays null for a null rect, which clears the stored shape.
        RectF newRect = null;
        if (rect != null) {
            // Only the height is scaled, by 1/ratio, keeping the center: rect (100,200)-(500,800)
            // with ratio 1.5 becomes (100,300)-(500,700).
            float inverseRatio = 1 / ratio;
            float vRatio = 1 * inverseRatio;
            float hRatio = 1;
            int left = Math.round(rect.left + (rect.width() * (1 - hRatio) / 2));
            int top = Math.round(rect.top + (rect.height() * (1 - vRatio) / 2));
            int width = Math.round(rect.width() * hRatio);
            int height = Math.round(rect.height() * vRatio);
            newRect = new RectF(left, top, left + width, top + height);
        }
        // Skips the redraw request when the rescaled rectangle matches the stored one.
        if (!RectUtils.safeEquals(this.rect, newRect)) {
            invalidate();
            this.rect = newRect;
        }
    }

    public void setRatio(float ratio) {
        OvalView.ratio = ratio;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIsFaceShapeOval(boolean isFaceShapeOval) {
        this.isFaceShapeOval = isFaceShapeOval;
    }

    /**
     * Draws shape.
     *
     * @param canvas to draw.
     */
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        try {
            // With no rectangle the paint is fully transparent, so these calls leave the view
            // unchanged in the default blend mode.
            if (rect == null || rect.equals(emptyRect)) {
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (isFaceShapeOval) {
                    canvas.drawRect(new Rect(0, 0, getRight(), getBottom()), paint);
                } else {
                    drawOvalPath(canvas);
                }
            } else {
                // Fixed at 12 pixels, unlike FaceShapeView, whose stroke follows the device dpi.
                final float strokeWidth = (float) 12;
                paint.setColor(color);
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);

                if (isFaceShapeOval) {
                    canvas.drawOval(rect, paint);
                } else {
                    drawOvalPath(canvas);
                }
            }
        } catch (Exception e) {
            Logger.logError(getClass().getSimpleName(), "Unable to draw Oval.", e);
        }
    }

    /**
     * Draws the face outline path.
     *
     * @param canvas to draw.
     */
    public final void drawOvalPath(Canvas canvas) {
        // Unlike FaceShapeView's outline, this one fills the rect's own position, width and
        // height; a new Path is built on each call and kept in the path field.
        if (rect != null) {
            float startX = rect.left;
            float startY = rect.top;
            final float width = rect.width();
            final float height = rect.height();
            path = new Path();

            final float c1 = 0.234f;
            final float c2 = 0.51f;
            final float c3 = 0.786f;
            final float e1 = 0.37f;
            final float e2 = 0.718f;
            final float e3 = 0.776f;
            final float e4 = 0.5f;
            final float s = 0.022f;
            final float s1 = 0.224f;

            // Four cubic curves run from the right edge down to the bottom, up the left side, over
            // the top and back to the start.
            path.moveTo(startX + width, startY + (height * e1));
            path.cubicTo(startX + width, startY + (height * e2), startX + (width * e3), startY + (height), startX + (width * e4), startY + (height));
            path.cubicTo(startX + (width * s1), startY + (height), startX, startY + (height * e2), startX, startY + (height * e1));
            path.cubicTo(startX, startY + (height * s), startX + (width * c1), startY, startX + (width * c2), startY);
            path.cubicTo(startX + (width * c3), startY, startX + width, startY + (height * s), startX + width, startY + (height * e1));

            canvas.drawPath(path, paint);
        }
    }

    public RectF getRect() {
        return rect;
    }
}
