/*
 * Draws a stroked rectangle guide in the current color, or nothing visible when no rectangle is
 * set. setRect redraws only when the new rectangle differs from the stored one, and drawing errors
 * are logged rather than thrown.
 */
package com.talbetro.vdvideoselfiecapture.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenratro.graphics.RectUtils;

import logging.Logger;

/**
 * Rectangle model to know where to put the face.
 */
public class RectangleView extends View {

    public Rect rect;
    public final Paint paint;
    public int color;

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = null;
        paint = new Paint();
        color = Color.parseColor("#00CC00");
    }

    /**
     * Sets rectangle position and size.
     *
     * @param rect rectangle position and size.
     */
    public void setRect(Rect rect) {
        if (!RectUtils.safeEquals(this.rect, rect)) {
            // Keeps the caller's Rect object itself, not a copy.
            this.rect = rect;
            invalidate();
        }
    }

    /**
     * Takes effect on the next draw; this setter does not call invalidate.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Draws rectangle.
     *
     * @param canvas to draw.
     */
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (rect != null) {
                paint.setColor(color);
                // Stroke width is fixed at 8 pixels regardless of screen density.
                paint.setStrokeWidth(8);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(rect, paint);
            } else {
                // A transparent paint leaves the view unchanged, so a null rect shows no guide.
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawRect(0,
                        0,
                        getRight(), getBottom(), paint);
            }
        } catch (Exception e) {
            Logger.logError("RectangleView" , "Unable to draw Rectangle." , e);
        }
    }

    public Rect getRect() {
        return rect;
    }
}
