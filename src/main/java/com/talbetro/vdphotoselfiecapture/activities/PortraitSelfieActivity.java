/*
 * A selfie capture screen held in portrait: SelfieActivity's applyOrientation requests portrait
 * from this value.
 */
package com.talbetro.vdphotoselfiecapture.activities;

import orientation.DisplayOrientation;

public class PortraitSelfieActivity extends SelfieActivity
{
    @Override
    public final DisplayOrientation getOrientation()
    {
        return DisplayOrientation.PORTRAIT;
    }
}
