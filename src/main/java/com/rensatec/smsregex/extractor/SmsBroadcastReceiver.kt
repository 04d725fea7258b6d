package com.rensatec.smsregex.extractor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Hears Play services' SMS-retrieved broadcast and hands on the consent screen's intent that it
 * carries when an SMS arrived; a timeout or other status hands on nothing.
 */
class SmsBroadcastReceiver(private val onConsent: (Intent) -> Unit) : BroadcastReceiver() {
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let(onConsent)
    }
}
