/*
 * Command parameters: a list of document strings plus a string-to-string configuration map.
 */
package com.rensatec.dcaptureplugin.command.params

import androidx.annotation.Keep

@Keep
data class LaunchSydeVioParams(
  val documents: List<String>,
  val configuration: Map<String, String>
)
