/*
 * Groups an android list with its menu items; both default to empty.
 */
package com.rensatec.glomohybrid.featureflags.domain.model

import androidx.annotation.Keep

@Keep
data class MenuDataModel(
  val android: List<String> = emptyList(),
  val items: List<MenuItemDataModel> = emptyList()
)
