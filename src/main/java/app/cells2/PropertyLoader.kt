/*
 * Turns an optional property into a string through PropertiesHelper, giving an empty string when
 * the property or its value is null.
 */
package app.cells2

import android.content.Context
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper

class PropertyLoader(val context: Context) {

    fun loadProperty(property: PropertiesHelper.Property?): String =
        if (property != null && property.value != null) {
            PropertiesHelper.resolveString(context, property)
        } else ""
}
