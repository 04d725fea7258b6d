package com.rensatec.notifications.extensions

import android.view.View
import androidx.appcompat.app.f_2
import com.dorrotro.android.client.utils.ConfirmationActivity

/** The rest of the merged click dispatcher: the mode that ClickDispatcher.kt does not hold. */
class ClickDispatcher(
    private val mode: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 treats target as a string callback and payload as its argument; any other mode
        // goes to ConfirmationActivity.g with the clicked view.
        when (mode) {
            else -> ConfirmationActivity.g(target as ConfirmationActivity?, payload as f_2?, v)
        }
    }
}
