/*
 * Routes a bound property value into an ErrorScreenState live-data slot, picked by the integer
 * type given at construction; ErrorScreenState creates two, for the toolbar title and the style.
 */
package app.infoscreen.viewmodel

import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import consumer.ValueConsumer

class ErrorScreenPropertyConsumer(
  private val screenState: ErrorScreenState,
  private val propertyType: Int,
) : ValueConsumer {

  // 0 handles the toolbar title map, any other type the style color
  @Suppress("UNCHECKED_CAST")
  override fun accept(value: Any?) = when (propertyType) {
    0 -> screenState.setLiveDataValue(
      PropertiesHelper.Property.fromMap(value as Map<String, String>), "toolbar-title-label"
    )
    else -> screenState.setLiveDataValue(value as String, "style")
  }
}
