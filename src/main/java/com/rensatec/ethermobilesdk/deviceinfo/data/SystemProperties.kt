/*
 * Holds the OS version and the runtime and Java VM names and versions; any of them may be null.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
class SystemProperties (
    val osVersion: String?,
    val runtimeName: String?,
    val runtimeVersion: String?,
    val javaVmName: String?,
    val javaVmVersion: String?,
)
