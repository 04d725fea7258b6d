/*
 * View that covers itself with a tinted layer and punches a rounded hole through it. onDraw fills
 * the whole view in the stored colour. It then draws the cutout with the CLEAR transfer mode,
 * which erases those pixels so content beneath shows through.
 */
package com.talbetro.vddocumentcapture.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TranslucentLayer extends View {

    public int color;

    public final Paint backgroundPaint = new Paint();

    public final Paint clearPaint = new Paint();

    public final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public int cornerRadius = 0;

    public RectF cutoutRect = null;


    public TranslucentLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        this.backgroundPaint.setColor(this.color);
        canvas.drawRect(
                0,
                0,
                super.getWidth(),
                super.getHeight(),
                this.backgroundPaint
        );

        this.clearPaint.setAlpha(255);
        this.clearPaint.setXfermode(this.clearMode);
        // The hole needs both a rect and a non-zero radius; a radius of 0 leaves the layer with no
        // cutout.
        if (this.cutoutRect != null && this.cornerRadius != 0) {
            canvas.drawRoundRect(
                    this.cutoutRect,
                    this.cornerRadius,
                    this.cornerRadius,
                    this.clearPaint
            );
        }
    }


    // Public API
    @Override
    public void setBackgroundColor(int color) {
        // Overrides the View method to store the colour for onDraw instead of setting a
        // background; the colour shows on the next redraw.
        this.color = color;
    }

}
