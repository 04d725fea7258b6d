package com.rensatec.notifications.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.rensatec.notifications.R

/** The notification's shortcuts row (layout view_shortcuts). */
class ViewShortcutsBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewShortcutsBinding =
            ViewShortcutsBinding(inflater.inflate(R.layout.view_shortcuts, null, false))
    }
}
