/*
 * Holds a target path and an authorities string, kept from code shrinking.
 */
package com.rensatec.actionlauncher.plugin.params

import androidx.annotation.Keep

@Keep
data class FileSystemConfig(
    val targetPath: String,
    val authorities: String
)
