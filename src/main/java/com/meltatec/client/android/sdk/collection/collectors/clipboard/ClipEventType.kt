/*
 * Classifies clipboard actions by the id of the chosen menu item.
 */
package com.meltatec.client.android.sdk.collection.collectors.clipboard

import android.view.MenuItem

internal enum class ClipEventType() {

    COPY,
    PASTE,
    CUT,
    UNKNOWN;


    companion object{
        /**
         * Matches the platform cut, copy and paste item ids; any other id yields UNKNOWN.
         */
        fun getEventType(menuItem: MenuItem): ClipEventType
            = when (menuItem.itemId) {
            android.R.id.cut -> CUT
            android.R.id.copy -> COPY
            android.R.id.paste -> PASTE
            else -> UNKNOWN
        }
    }

}
