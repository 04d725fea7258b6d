/*
 * Contract for unregistering SMS receiving against the given application.
 */
package app.sms

import android.app.Application

interface SmsUnregistrar {
    fun unregister(context: Application)
}
