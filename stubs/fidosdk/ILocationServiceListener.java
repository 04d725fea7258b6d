package com.dorrotro.android.client.extension;

import android.location.Location;

/**
 * Stand-in for the FIDO SDK's location listener (see GMSLocationService.java): told the device's
 * last location, or why it could not be had.
 */
public interface ILocationServiceListener {
    void onSuccess(Location location);

    void onFailure(Exception exception);
}
