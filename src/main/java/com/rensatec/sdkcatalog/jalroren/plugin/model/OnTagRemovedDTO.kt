/*
 * Singleton event payload carrying JalrorenEvent.TAG_REMOVED, with no other state.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import androidx.annotation.Keep

@Keep
object OnTagRemovedDTO : JalrorenEventDTO(
    event = JalrorenEvent.TAG_REMOVED
)
