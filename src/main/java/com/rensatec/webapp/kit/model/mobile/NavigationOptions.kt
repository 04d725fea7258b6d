/*
 * Holds a single skipHistory flag that goes with a navigation.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep

@Keep
data class NavigationOptions(
    val skipHistory: Boolean,
)
