package com.rensatec.notifications.extensions

import android.view.View

class ClickDispatcher(
    private val mode: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 treats target as a string callback and payload as its argument; the merged class's
        // other mode (ConfirmationActivity.g with the clicked view) stands in ClickDispatcher.2.kt,
        // which the build leaves out.
        when (mode) {
            0 -> (target as (String) -> Unit)(payload as String)
        }
    }
}
