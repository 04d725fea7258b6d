/*
 * Holds an application's version name and version code, both as strings.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
data class ApplicationVersion(
    val versionName: String,
    val versionCode: String
)
