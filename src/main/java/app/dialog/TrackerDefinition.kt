/*
 * Single hook that DialogBuilder2.build() calls with each dialog it creates.
 */
package app.dialog

import android.app.Dialog

interface TrackerDefinition {
    fun track(dialog: Dialog)
}
