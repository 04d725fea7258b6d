/*
 * Sealed ActionBase root for event payloads; its id is set once from the given JalrorenEvent.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import androidx.annotation.Keep
import actions.ActionBase

@Keep
sealed class JalrorenEventDTO(event: JalrorenEvent) : ActionBase() {
    val id: String = event.id
}
