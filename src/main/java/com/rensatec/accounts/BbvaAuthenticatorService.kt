/*
 * Bound service that hands the system a new BbvaAccountAuthenticator's binder on each bind.
 */
package com.rensatec.accounts

import android.app.Service
import android.content.Intent
import android.os.IBinder

class BbvaAuthenticatorService : Service() {

    override fun onBind(intent: Intent?): IBinder? =
        BbvaAccountAuthenticator(this).iBinder
}
