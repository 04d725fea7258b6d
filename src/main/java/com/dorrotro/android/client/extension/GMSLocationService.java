/*
 * Adapts the fused location provider's one-shot last-known-location task to an
 * ILocationServiceListener. instantiate stores the listener, then registers this object for both
 * task outcomes, and each callback forwards its result to that listener unchanged.
 */
package com.dorrotro.android.client.extension;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class GMSLocationService implements OnSuccessListener<Location>, OnFailureListener
{
    ILocationServiceListener listener;

    /**
     * Permission lint is suppressed here, so the caller must already hold a location permission;
     * LocationTracker checks this before calling.
     */
    @SuppressLint("MissingPermission")
    public void instantiate(ILocationServiceListener listener, Context context)
    {
        this.listener = listener;

        FusedLocationProviderClient locationProviderClient;
        locationProviderClient = LocationServices.getFusedLocationProviderClient(context);

        // A successful task can still deliver a null Location when no last location is cached;
        // onSuccess passes that null on, and LocationTracker treats it as no fix.
        locationProviderClient.getLastLocation()
                        .addOnSuccessListener(this)
                        .addOnFailureListener(this);
    }

    @Override
    public void onFailure(@NonNull Exception e)
    {
        listener.onFailure(e);
    }

    @Override
    public void onSuccess(Location location)
    {
        listener.onSuccess(location);
    }
}
