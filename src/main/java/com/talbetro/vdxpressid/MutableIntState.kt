package com.talbetro.vdxpressid

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * TorriNorActivity's finish receiver (TorriNorSetup registers it for "TorriNorActivity.finishActivity"):
 * the flow's screen closes when the app asks it to.
 */
class MutableIntState(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.finish()
    }
}
