/*
 * Describes a from and to string pair with a skipHistory flag.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep

@Keep
data class SkipTransition(
    val from: String,
    val to: String,
    val skipHistory: Boolean,
)
