/*
 * Listens for the geofence-transition broadcast and reads the transition code and the triggered
 * geofence ids from its extras. It returns early on a null intent or any other action. Only
 * intents carrying the "geofences" extra are logged and handled.
 */
package com.rensatec.ethermobilesdk.geolocation.geofencing.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.location.codes.LocationBroadcastActions
import logging.Logger2

class GeofencingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || LocationBroadcastActions.GEOFENCE_TRANSITION_ACTION != intent.action) return
        if (intent.hasExtra("geofences")) {
            Logger2.log("Received geofencing event")
            // The transition is -1 when the extra is absent.
            val geofenceTransition = intent.getIntExtra("transition", -1)
            val geofencesTriggered : List<String>? = intent.getStringArrayListExtra("geofences")
            // If the list is null, the safe call skips the loop.
            geofencesTriggered?.forEach { item ->
                // Any triggered geofence ends in a NullPointerException
                throw NullPointerException()
            }

        }
    }
}
