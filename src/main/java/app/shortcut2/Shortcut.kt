/*
 * Builds a shortcut model from a map: id is read from the map on access, while labels, icon and
 * disabled message are converted once at construction.
 */
package app.shortcut2

import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper.Property

data class Shortcut(val map: Map<String, Any?>) {
    val id: String by map
    val shortLabel: Property = Property.fromMap(map["shortLabel"] as? Map<String, String>)
    val longLabel: Property = Property.fromMap(map["longLabel"] as? Map<String, String>)
    val icon: Property = Property.fromMap(map["icon"] as? Map<String, String>)
    val disabledMessage: Property = Property.fromMap(map["disabledMessage"] as? Map<String, String>)
    /**
     * Each read builds new Action objects, and a missing or non-list "actions" value reads as an
     * empty list.
     */
    val actions by ActionsProperty<Any?>(map["actions"] as? List<Map<String, Any?>>)
}
