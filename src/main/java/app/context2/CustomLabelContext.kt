/*
 * Declares a context that may carry a custom label name, or null.
 */
package app.context2

import app.classids.utils.CustomLabelName

interface CustomLabelContext : ContextMarker {
    val customLabelName: CustomLabelName?
}
