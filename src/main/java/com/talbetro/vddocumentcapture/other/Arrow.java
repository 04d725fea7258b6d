/*
 * Overlay view that draws a row of chevron-shaped triangles between two points, one per configured
 * colour. setPaths must be called first to create one empty path per colour. updateArrow then
 * rebuilds every path from the two points and the screen size and invalidates, and onDraw fills
 * each path in its colour. The volatile visible flag is shared between updateArrow and onDraw, and
 * wasVisible lets onDraw notice the switch from shown to hidden.
 */
package com.talbetro.vddocumentcapture.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class Arrow extends View {

    private static final int NUMBER_OF_ARROW_TRIANGLES = 5;

    /**
     * 75 px on a 1080 px screen, scaled linearly: a 1440 px screen needs 100 px between the
     * points.
     */
    private static final float MINIMUN_DISTANCE_RATIO = 75 / 1080f;

    private static final float SIZE = 50;

    public static float distance(Point point1, Point point2){
        float dx = Math.abs(point1.x - point2.x);
        float dy = Math.abs(point1.y - point2.y);
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    public final Paint paint = new Paint();

    public Path[] paths = new Path[0];
    public int[] colors = new int[0];

    public volatile boolean visible = false;

    // Needed to detect changes
    public volatile boolean wasVisible = true;


    public Arrow(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public Arrow(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }


    /**
     * Takes a and b in screen pixels and shifts their coordinates in place, so callers see the
     * moved points. A null point, or points closer than the minimum distance, hide the arrow;
     * every path is still reset, so no old shape is kept.
     */
    public final void updateArrow(Point a, Point b, int screenSize){

        // To avoid sizeable arrows when recognition points are too close
        visible = a != null && b != null
                && Arrow.distance(a, b) >= MINIMUN_DISTANCE_RATIO * screenSize;

        for (Path path : this.paths){
            path.reset();
        }

        if (visible) {

            // Use to hide head/tail overlap
            int overlapping = Math.round(0.018518519f * screenSize);

            // Both ends are pulled toward each other, b twice as far: with screenSize 1080 the
            // shift is 20, so a.x 600 and b.x 400 become 580 and 440.
            if (a.x > b.x - 5) {
                a.x -= overlapping;
                b.x += 2 * overlapping;
            } else {
                a.x += overlapping;
                b.x -= 2 * overlapping;
            }

            if (a.y > b.y - 5) {
                a.y -= overlapping;
                b.y += 2 * overlapping;
            } else {
                a.y += overlapping;
                b.y -= 2 * overlapping;
            }

            // Sizes are scaled from a 1080 px reference: at 1080 each triangle is 50 px with a 7
            // px stroke band, giving halfSize 25.
            final float sizeRatio = ((float) screenSize) / 1080f;

            // Polygon size
            float size = sizeRatio * Arrow.SIZE;
            // Overlap two parts of the arrow
            float thickness = sizeRatio * 7f;

            // Build the arrows
            for (int i = 0; i < Arrow.this.paths.length; i++) {

                Path path = Arrow.this.paths[i];

                // Build the arrow. The center of the triangle is used as a reference to
                // manipulate it.
                float halfSize = size / 2f;
                path.moveTo(0, halfSize - thickness);
                path.lineTo(0, halfSize);
                path.lineTo(halfSize, 0);
                path.lineTo(0, -halfSize);
                path.lineTo(0, -halfSize + thickness);
                path.lineTo(0, -halfSize + thickness);
                path.lineTo(halfSize - thickness, 0);
                path.lineTo(0, halfSize - thickness);

                // Triangle i is shifted so it spans from d minus halfSize to d, where d is the
                // distance times (i+1)/5. It is then moved to b and rotated about b by the atan2
                // angle, which lays the row along the line from b toward a; a distance of 200
                // gives d of 40, 80, 120, 160 and 200.
                float dist = Arrow.distance(a, b);
                float degrees = (float) Math.toDegrees(
                        Math.atan2(
                                b.x - a.x,
                                b.y - a.y
                        )
                );

                Matrix matrix = new Matrix();

                // Translate to the arrow position
                matrix.preTranslate(dist * (i + 1) / NUMBER_OF_ARROW_TRIANGLES - halfSize, 0);
                // Translate to the final position
                matrix.postTranslate(b.x, b.y);
                // Rotate towards b point
                matrix.postRotate(-degrees - 90, b.x, b.y);

                path.transform(matrix);

            }

        }

        super.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas){

        //Copy status value to avoid it gets changed during this operation
        final boolean toShow = this.visible;
        super.onDraw(canvas);

        if (toShow) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(1);
            for (int i = 0; i < this.paths.length; i++) {
                // Colours are indexed by path position; setPaths keeps both arrays the same
                // length.
                paint.setColor(this.colors[i]);
                canvas.drawPath(this.paths[i], paint);
            }
        } else if (this.wasVisible) {
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            for (Path path : this.paths){
                canvas.drawPath(path, paint);
            }
        }

        this.wasVisible = toShow;
    }


    // Public api
    public void setPaths(int[] colors){
        // Replaces both arrays; the new paths stay empty until the next updateArrow.
        this.paths = new Path[colors.length];
        this.colors = new int[colors.length];
        for (int i = 0; i < colors.length; i++){
            this.paths[i] = new Path();
            this.colors[i] = colors[i];
        }
    }

}
