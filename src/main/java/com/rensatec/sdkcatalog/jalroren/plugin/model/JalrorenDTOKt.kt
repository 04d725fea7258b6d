@file:JvmName("JalrorenDTOKt")

package com.rensatec.sdkcatalog.jalroren.plugin.model

import androidx.annotation.Keep

/**
 * These strings are the event ids exposed through JalrorenEvent.id, so changing one changes what
 * listeners receive.
 */
@Keep
const val JALROREN_EVENT_NFC_LISTENING = "nfclistening"
@Keep
const val JALROREN_EVENT_TAG_READ = "tagread"
@Keep
const val JALROREN_EVENT_TAG_REMOVED = "tagremoved"
