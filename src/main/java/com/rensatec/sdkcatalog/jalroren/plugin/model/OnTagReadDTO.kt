/*
 * Singleton event payload carrying JalrorenEvent.TAG_READ, with no other state.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import androidx.annotation.Keep

@Keep
object OnTagReadDTO : JalrorenEventDTO(
    event = JalrorenEvent.TAG_READ
)
