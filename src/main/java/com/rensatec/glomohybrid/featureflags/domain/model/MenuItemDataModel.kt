/*
 * Carries a menu item id plus three string lists; @Keep keeps shrinking tools from removing or
 * renaming it.
 */
package com.rensatec.glomohybrid.featureflags.domain.model

import androidx.annotation.Keep

@Keep
data class MenuItemDataModel(
    val id: String,
    val isEnabled: List<String>,
    val isFeatured: List<String>,
    val isHidden: List<String>
)
