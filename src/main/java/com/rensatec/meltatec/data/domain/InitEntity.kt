/*
 * A data class of eight nullable strings, marked @Keep so code shrinking leaves it intact.
 */
package com.rensatec.meltatec.data.domain

import androidx.annotation.Keep

@Keep
data class InitEntity(
    val apiUrl: String?,
    val action: String?,
    val uniqueId: String?,
    val customerSessionId: String?,
    val solution: String?,
    val brand: String?,
    val applicationId: String?,
    val cid: String?
)
