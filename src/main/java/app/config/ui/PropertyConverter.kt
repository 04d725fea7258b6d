package app.config.ui

import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper

object PropertyConverter {
    // Only map values are turned into properties; anything else yields null
    fun toProperty(value:Any?): PropertiesHelper.Property?{
        return (value as? Map<String, String>)?.let { PropertiesHelper.Property.fromMap(it) }
    }

}
