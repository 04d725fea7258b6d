/*
 * View that outlines one rectangle in green with an 8 px stroke and 25 px rounded corners, and
 * paints transparent when none is set. setRect stores the new value and requests a redraw only
 * when RectUtils.safeEquals reports a change.
 */
package com.talbetro.vddocumentcapture.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zenratro.graphics.RectUtils;

public class Rectangle extends View {

    public final Paint paint = new Paint();

    public final CornerPathEffect cornerEffect = new CornerPathEffect(25f);

    public final Boolean rounded = true;

    public Rect rect = null;


    public Rectangle(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }


    @Override
    public final void onDraw(Canvas canvas){

        super.onDraw(canvas);

        if(this.rect != null){
            this.paint.setColor(Color.GREEN);
            this.paint.setStrokeWidth(8);
            this.paint.setStyle(Paint.Style.STROKE);
            // rounded is a final true, so this branch always runs; the effect also stays on the
            // paint for later draws.
            if (this.rounded) {
                this.paint.setPathEffect(this.cornerEffect);
            }
            canvas.drawRect(this.rect, this.paint);
        } else {
            this.paint.setColor(Color.TRANSPARENT);
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRect(0, 0, super.getRight(), super.getBottom(), this.paint);
        }

    }


    // Public api
    public void setRect(Rect rect){

        // An equal value leaves the view untouched, so repeating the same rect causes no redraw.
        if(!RectUtils.safeEquals(this.rect, rect)) {
            this.rect = rect;
            super.invalidate();
        }

    }

}
