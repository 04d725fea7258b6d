/*
 * Singleton event payload carrying JalrorenEvent.NFC_LISTENING, with no other state.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import androidx.annotation.Keep

@Keep
object OnNFCListeningDTO : JalrorenEventDTO(
    event = JalrorenEvent.NFC_LISTENING
)
