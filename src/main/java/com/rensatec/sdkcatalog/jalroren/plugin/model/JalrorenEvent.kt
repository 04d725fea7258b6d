/*
 * Lists the NFC events; each takes as its id one of the string constants in JalrorenDTOKt.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import androidx.annotation.Keep

@Keep
enum class JalrorenEvent(val id: String) {
    NFC_LISTENING(JALROREN_EVENT_NFC_LISTENING),
    TAG_READ(JALROREN_EVENT_TAG_READ),
    TAG_REMOVED(JALROREN_EVENT_TAG_REMOVED),
}
