package com.rensatec.slidemenuview.domain.model

import androidx.annotation.Keep

/**
 * Kept from shrinking so field names survive serialization; visited defaults to false.
 */
@Keep
data class MenuItemSpec(
    val id: String,
    val isEnabled: List<String>,
    val isFeatured: List<String>,
    val isHidden: List<String>,
    val isVisited: Boolean = false
)
