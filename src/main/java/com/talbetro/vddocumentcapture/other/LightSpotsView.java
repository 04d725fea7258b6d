/*
 * View that outlines a set of rectangles as circles with an 8 px stroke; setRects replaces the
 * list and asks for a redraw.
 */
package com.talbetro.vddocumentcapture.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LightSpotsView extends View {

    public final Paint paint = new Paint();

    public final ArrayList<Rect> rects;


    public LightSpotsView(Context context, AttributeSet attributeSet){

        super(context, attributeSet);

        this.paint.setStrokeWidth(8);
        this.paint.setStyle(Paint.Style.STROKE);

        this.rects = new ArrayList<>();
    }


    @Override
    public final void draw(Canvas canvas){

        super.draw(canvas);

        if(this.rects != null && !this.rects.isEmpty()){
            for(Rect rect : this.rects){
                // Each rect becomes a circle centred on it with half its width as radius; integer
                // division makes a 25 px wide rect a radius of 12.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, this.paint);
            }
        }else{
            canvas.drawColor(Color.TRANSPARENT);
        }

    }


    // Public api
    public void setColor(int color){
        this.paint.setColor(color);
    }

    public void setRects(List<Rect> rects){
        // Copies the given items into the held list, so later changes to the caller's list do not
        // show.
        this.rects.clear();
        this.rects.addAll(rects);
        super.invalidate();
    }

}
