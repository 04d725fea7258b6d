/*
 * Turns a Play Services geofencing event into an implicit broadcast with the transition, the
 * triggering location and the ids of the triggering geofences. GeofencingReceiver picks up that
 * broadcast. JobServiceReceiver enqueues work here for intents whose TYPE is "GEOFENCE".
 */
package com.rensatec.ethermobilesdk.geolocation.geofencing.service

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.app.JobIntentService
import app.location.codes.LocationBroadcastActions
import com.google.android.gms.location.GeofencingEvent

@SuppressLint("UnsafeImplicitIntentLaunch")
class GeofencingService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent)

        // A null event or an event with an error is dropped, and nothing is broadcast.
        if (event != null && !event.hasError()) {
            val geofenceTransition = event.geofenceTransition
            // A null triggering list becomes an empty list. This way the "geofences" extra is
            // always set, and GeofencingReceiver checks for that extra.
            val geofencesIds = event.triggeringGeofences?.mapTo(ArrayList()) { it.requestId } ?: ArrayList()

            val broadcastIntent = Intent(LocationBroadcastActions.GEOFENCE_TRANSITION_ACTION)
            broadcastIntent.putExtra("transition", geofenceTransition)
            broadcastIntent.putExtra("location", event.triggeringLocation)
            broadcastIntent.putStringArrayListExtra("geofences", geofencesIds)
            sendBroadcast(broadcastIntent)
        }
    }
}
