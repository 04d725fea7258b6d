package com.zenratro.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import app.camera.resolution.CaptureResolution;

import nk0.ExtensionStarter;

/** {@link TextureView} that resize according with the camera preview resolution */
public class AutoFitTextureView extends TextureView {
    /**
     * Holds the preview resolution and scale that every measure pass is fitted against.
     */
    public final ExtensionStarter resolutionFitter = new ExtensionStarter();

    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AutoFitTextureView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    /* Responsible for setting the size and resizing of the camera preview according to the camera preview resolution */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Calling the default method
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Resizing the camera preview with the specified ratio
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // The measured spec size is handed to the fitter, and whatever size it returns replaces
        // the default measurement.
        final CaptureResolution resolution = resolutionFitter.fit(new CaptureResolution(width, height));
        setMeasuredDimension(resolution.width, resolution.height);
    }

    public CaptureResolution getResolution() {
        return resolutionFitter.resolution;
    }

    public float getScale() {
        return resolutionFitter.scale;
    }

    /**
     * Stores the new resolution first so the layout pass it triggers measures against it.
     */
    public void setResolution(CaptureResolution resolution) {
        resolutionFitter.resolution = resolution;

        // Requesting a layout call to react to the new preview size
        requestLayout();
    }

    /**
     * Unlike setResolution, this does not request a layout, so the new scale applies on the next
     * measure.
     */
    public void setScale(float scale) {
        resolutionFitter.applyScale(scale);
    }
}
