/*
 * Draws a scanning window over a camera preview. onDraw sizes a frame from the view's right and
 * bottom edges and a margin, dims everything outside it with the mask color, and can stroke a full
 * border or only corner marks. It can also paint a bitmap centred in the window with a horizontal
 * gradient laid over it. Callers tune colors, margin, aspect ratio and what is shown through
 * public fields, which are read on each draw. setImageSize stores the source image size under the
 * shared lock, and the next onDraw turns it into the scale factors that the getters return.
 */
package com.rensatec.qr.scanner.views;

import app.camera.LayoutUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.rensatec.qr.model.input.AspectRatio;

import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import barcode2.DensityUtils;

/**
 * Overlay for the camera preview that dims everything outside a scanning frame,
 * optionally draws the frame border and a bitmap with a moving gradient.
 */
public class GraphicOverlay<T> extends View {

    public static final int NONE;

    public int imageWidth;

    public int imageHeight;

    public Paint framePaint;

    public Paint gradientPaint;

    public Paint bitmapPaint;

    public Paint maskPaint;

    public Drawable drawable;

    public Bitmap bitmap;

    // Start offset of the gradient stops drawn over the bitmap
    public float gradientOffset;

    /**
     * Guards graphics, the image size and the scale factors, which are shared between calling
     * threads and the UI thread that runs onDraw.
     */
    public final Object lock = new Object();

    public float widthScaleFactor = 1.0f;

    public float heightScaleFactor = 1.0f;

    public final HashSet graphics = new HashSet<>();

    public final Path maskPath = new Path();

    public final Paint borderPaint = new Paint();

    /**
     * Parsed with Color.parseColor on every draw, so it must stay a valid color string such as
     * this #AARRGGBB form, or onDraw throws IllegalArgumentException.
     */
    public String borderColor = "#CC004283";

    public String maskColor = "#A6000000";

    /**
     * Length in pixels of each leg of a corner mark; unlike the margin it is not converted from
     * dp.
     */
    public Integer cornerLength = 20;

    // Frame margin in dp
    public Integer marginDp = 25;

    // When set, only the corners of the frame are drawn instead of the full border
    public Boolean cornersOnly = Boolean.FALSE;

    /**
     * Only SQUARE keeps the frame as tall as it is wide; any other value makes it 0.6 times as
     * tall.
     */
    public AspectRatio aspectRatio = AspectRatio.SQUARE;

    public Boolean showBorder = Boolean.TRUE;

    public Boolean showBitmap = Boolean.TRUE;

    static {
        NONE = 0;
    }

    public GraphicOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void clear() {
        synchronized (this.lock) {
            this.graphics.clear();
        }
        // postInvalidate lets this be called from a background thread and still schedule a redraw.
        postInvalidate();
    }

    public final void setImageSize(int width, int height) {
        synchronized (this.lock) {
            this.imageWidth = width;
            this.imageHeight = height;
        }
        postInvalidate();
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it while other threads change
     * the set.
     */
    public List<T> getGraphics() {
        Vector vector;
        synchronized (this.lock) {
            vector = new Vector(this.graphics);
        }
        return vector;
    }

    /**
     * Stays 1.0 until an onDraw runs after a non-zero image size has been set.
     */
    public float getWidthScaleFactor() {
        return this.widthScaleFactor;
    }

    public float getHeightScaleFactor() {
        return this.heightScaleFactor;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap;
        Path path = this.maskPath;
        Context context = getContext();
        int margin = DensityUtils.dpToPx(this.marginDp, context);
        // The frame spans the width between equal side margins and is centred vertically. For
        // example, right edge 1080, bottom 1920 and margin 75 px give right 1005 and frameHeight
        // 930. With square, top is 495 and bottom 1425; with a non-square ratio the height is 558,
        // top 681 and bottom 1239.
        int right = (int) Math.ceil(getRight() - margin);
        int frameHeight = right - margin;
        if (!"SQUARE".equalsIgnoreCase(this.aspectRatio.name())) {
            frameHeight = (int) (frameHeight * 0.6f);
        }
        // The shift binds after the subtraction, so this is half of the height left over around
        // the frame.
        int top = (int) Math.ceil(getBottom() - frameHeight >> 1);
        int bottom = (int) Math.ceil(getBottom() - top);
        path.reset();
        path.addRect(margin, top, right, bottom, Path.Direction.CW);
        // Inverse fill makes the path cover everything outside the frame rectangle rather than
        // inside it.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawRect(margin, top, right, bottom, this.framePaint);
        canvas.save();
        Paint paint2 = this.maskPaint;
        paint2.setLinearText(true);
        // Dim everything outside the scanning frame
        try {
            canvas.drawPath(path, paint2);
            // Once clipped, drawColor tints only the area outside the frame; the border below is
            // drawn under this same clip, so only the outer part of its 20 px stroke shows.
            canvas.clipPath(path);
            canvas.drawColor(Color.parseColor(this.maskColor));
        } catch (UnsupportedOperationException e) {
            e.fillInStackTrace();
        }
        if (this.showBorder.booleanValue()) {
            Integer cornerLength = this.cornerLength;
            Paint paint3 = this.borderPaint;
            paint3.setColor(Color.parseColor(this.borderColor));
            paint3.setStrokeWidth(20.0f);
            paint3.setStyle(Paint.Style.STROKE);
            paint3.setLinearText(true);
            if (!this.cornersOnly.booleanValue()) {
                canvas.drawRect(margin, top, right, bottom, paint3);
            } else {
                // Builds four L shapes: each starts cornerLength in from a corner along one side,
                // runs to the corner, then runs cornerLength along the other side.
                Path cornerPath = new Path();
                float leftX = margin;
                float topY = top;
                float topInnerY = topY + cornerLength.intValue();
                cornerPath.moveTo(leftX, topInnerY);
                cornerPath.lineTo(leftX, topY);
                float leftInnerX = margin + cornerLength.intValue();
                cornerPath.lineTo(leftInnerX, topY);
                float rightInnerX = right - cornerLength.intValue();
                cornerPath.moveTo(rightInnerX, topY);
                float rightX = right;
                cornerPath.lineTo(rightX, topY);
                cornerPath.lineTo(rightX, topInnerY);
                float bottomY = bottom;
                float bottomInnerY = bottomY - cornerLength.intValue();
                cornerPath.moveTo(leftX, bottomInnerY);
                cornerPath.lineTo(leftX, bottomY);
                cornerPath.lineTo(leftInnerX, bottomY);
                cornerPath.moveTo(rightInnerX, bottomY);
                cornerPath.lineTo(rightX, bottomY);
                cornerPath.lineTo(rightX, bottomInnerY);
                canvas.drawPath(cornerPath, paint3);
            }
        }
        if (this.showBitmap.booleanValue() && (bitmap = this.bitmap) != null) {
            canvas.restore();
            Paint paint4 = this.bitmapPaint;
            paint4.setAlpha(200);
            // Draws the bitmap at half its size minus 60 px in each direction, centred across the
            // canvas; a 400x200 bitmap on a 1080-wide canvas becomes 140x40, from left 470 to
            // right 610.
            int width = (bitmap.getWidth() / 2) - 60;
            int height = (bitmap.getHeight() / 2) - 60;
            int bitmapLeft = (canvas.getWidth() - width) / 2;
            int bitmapRight = width + bitmapLeft;
            int bitmapTop = LayoutUtils.centeredStart(bottom - top, height, 2, top);
            int bitmapBottom = height + bitmapTop;
            Rect target = new Rect(bitmapLeft, bitmapTop, bitmapRight, bitmapBottom);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), target, paint4);
            float offset = this.gradientOffset;
            // The gradient spans the drawn bitmap's width, with stops at gradientOffset, +0.1 and
            // +0.2, and repeats; SRC_IN keeps it only where pixels have already been drawn.
            LinearGradient linearGradient = new LinearGradient(bitmapLeft, 0.0f, bitmapRight, 0.0f, new int[]{1308622847, -1, 1308622847}, new float[]{offset + 0.0f, offset + 0.1f, offset + 0.2f}, Shader.TileMode.REPEAT);
            Paint paint5 = this.gradientPaint;
            paint5.setShader(linearGradient);
            paint5.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawRect(target, paint5);
        }
        synchronized (this.lock) {
            // A zero size skips the update and keeps the previous factors; a 1080-wide canvas over
            // a 480-wide image gives widthScaleFactor 2.25.
            if (this.imageWidth != 0 && this.imageHeight != 0) {
                this.widthScaleFactor = (float) canvas.getWidth() / this.imageWidth;
                this.heightScaleFactor = (float) canvas.getHeight() / this.imageHeight;
            }
        }
    }
}
