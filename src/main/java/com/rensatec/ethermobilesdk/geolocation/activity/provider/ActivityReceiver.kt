/*
 * Receives broadcasts and, for the detected-activity action carrying an activity extra, logs and
 * reads the ActivityResponse back out of the Intent. The nested checks in onReceive drop null
 * intents, other actions and intents without the extra before any read happens.
 */
package com.rensatec.ethermobilesdk.geolocation.activity.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.rensatec.ethermobilesdk.geolocation.activity.model.ActivityResponse

import app.location.codes.LocationBroadcastActions

import logging.Logger2

class ActivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if (LocationBroadcastActions.DETECTED_ACTIVITY_ACTION == intent.action) {
                if (hasExtra(intent)) {
                    Logger2.log("sending new activity")
                    // No listener is attached here to take the received activity, so it goes no further
                    getParcelableData(intent = intent)
                }
            }
        }
    }

    private fun hasExtra(intent: Intent): Boolean {
        return intent.hasExtra("activity")
    }

    @Suppress("DEPRECATION")
    private fun getParcelableData(intent: Intent?): ActivityResponse? {
        if (intent == null)
            return null

        val name = "activity"

        // API 33 added the class-typed getParcelableExtra overload, so older versions fall back to
        // the untyped, deprecated form, hence the suppression on this method.
        return if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(name, ActivityResponse::class.java)
        } else {
            intent.getParcelableExtra(name)
        }
    }

}
