/*
 * A selfie capture screen held in landscape: SelfieActivity's applyOrientation requests landscape
 * from this value.
 */
package com.talbetro.vdphotoselfiecapture.activities;

import orientation.DisplayOrientation;

public class LandscapeSelfieActivity extends SelfieActivity
{
    @Override
    public final DisplayOrientation getOrientation()
    {
        return DisplayOrientation.LANDSCAPE;
    }
}
