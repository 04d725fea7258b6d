/*
 * Handles activity-recognition work: when the intent holds a recognition result, it takes the most
 * probable activity and broadcasts its type and confidence as an ActivityResponse under the
 * detected-activity action, where ActivityReceiver reads it.
 */
package com.rensatec.ethermobilesdk.geolocation.activity.service

import android.annotation.SuppressLint
import android.content.Intent

import androidx.core.app.JobIntentService

import com.rensatec.ethermobilesdk.geolocation.activity.model.ActivityResponse
import com.google.android.gms.location.ActivityRecognitionResult

import app.location.codes.LocationBroadcastActions

@SuppressLint("UnsafeImplicitIntentLaunch")
class ActivityRecognitionService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        if (ActivityRecognitionResult.hasResult(intent)) {
            ActivityRecognitionResult.extractResult(intent)?.let { result ->
                result.mostProbableActivity?.let { activity ->
                    val resultIntent = Intent(LocationBroadcastActions.DETECTED_ACTIVITY_ACTION)
                    // The key "activity" must match the one ActivityReceiver checks and reads, or
                    // the broadcast is ignored there.
                    resultIntent.putExtra("activity",
                        ActivityResponse(activity.type ,activity.confidence)
                    )
                    sendBroadcast(resultIntent)
                }
            }
        }
    }
}
