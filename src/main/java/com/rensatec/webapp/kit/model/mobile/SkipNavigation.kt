/*
 * Wraps a list of skip transitions, each with from and to strings.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep

@Keep
data class SkipNavigation(
    val navigations: List<SkipTransition>
)
