/*
 * Wraps one Push in an ActionBase whose action name defaults to onNotification.
 */
package com.rensatec.plugin.push.command.response

import androidx.annotation.Keep
import com.rensatec.push.model.Push
import actions.ActionBase

@Keep
data class PushAction(
    val action: String = "onNotification",
    val push: Push
) : ActionBase()
