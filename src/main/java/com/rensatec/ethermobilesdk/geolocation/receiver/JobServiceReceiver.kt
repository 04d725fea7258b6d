/*
 * Routes broadcasts with the action "JobServiceReceiverAction" to a JobIntentService chosen by the
 * "TYPE" extra. The intent is passed on unchanged, so the service reads its event data from it.
 */
package com.rensatec.ethermobilesdk.geolocation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.rensatec.ethermobilesdk.geolocation.activity.service.ActivityRecognitionService
import com.rensatec.ethermobilesdk.geolocation.geofencing.service.GeofencingService
import logging.Logger2

class JobServiceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return
        // This log runs before the action check, so broadcasts with other actions are logged too.
        Logger2.log("JobServiceReceiver call from ${intent.getStringExtra("TYPE")}")
        if ("JobServiceReceiverAction" == intent.action) {
            // Each service class keeps its own fixed job id, 101 or 102, because JobIntentService
            // expects the same id for all work on a class. Unknown types are logged and dropped.
            when (intent.getStringExtra("TYPE")) {
                "ACTIVITY" -> JobIntentService.enqueueWork(context, ActivityRecognitionService::class.java, 101, intent)
                "GEOFENCE" -> JobIntentService.enqueueWork(context, GeofencingService::class.java, 102, intent)
                else -> Logger2.log("Intent type not recognized")
            }
        }
    }
}
