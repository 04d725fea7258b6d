/*
 * Selfie capture screen locked to portrait; the base activity applies this orientation during
 * setup.
 */
package com.talbetro.vdvideoselfiecapture.activities;

import orientation.DisplayOrientation;

public class PortraitVideoSelfieActivity extends VideoSelfieActivity {
    @Override public final DisplayOrientation getDisplayOrientation() { return DisplayOrientation.PORTRAIT; }
}
