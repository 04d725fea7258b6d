/*
 * Holds a nullable string map of configuration, reassignable since declared var.
 */
package com.rensatec.selfiecapture.plugin.command.params

import androidx.annotation.Keep

@Keep
data class LaunchSelfieCaptureParams(var configuration: Map<String, String>?)
