package config

import app.config.ui.PropertyConverter
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper

/** This configuration value as a property: a map's value, type and unit; anything else gives null. */
fun Any.toProperty(): PropertiesHelper.Property? = PropertyConverter.toProperty(this)
