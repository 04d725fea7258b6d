/*
 * Selfie capture screen locked to landscape; the base activity applies this orientation during
 * setup.
 */
package com.talbetro.vdvideoselfiecapture.activities;

import orientation.DisplayOrientation;

public class LandscapeVideoSelfieActivity extends VideoSelfieActivity {
    @Override public final DisplayOrientation getDisplayOrientation() { return DisplayOrientation.LANDSCAPE; }
}
