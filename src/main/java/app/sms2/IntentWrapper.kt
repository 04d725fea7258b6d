/*
 * Holds an Intent in a read-only property and adds no behavior of its own.
 */
package app.sms2

import android.content.Intent

class IntentWrapper(val intent: Intent)
