package app.shortcut2

import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper.Property

/**
 * id throws on read if its key is missing; label fields get null when absent or not maps.
 */
data class Shortcut(val map: Map<String, Any?>) {
    val id: String by map
    val shortLabel: Property = Property.from(map["shortLabel"] as? Map<String, *>)
    val longLabel: Property = Property.from(map["longLabel"] as? Map<String, *>)
    val icon: Property = Property.from(map["icon"] as? Map<String, *>)
    val disabledMessage: Property = Property.from(map["disabledMessage"] as? Map<String, *>)
    /**
     * An actions entry that is not a list yields no actions.
     */
    val actions by ActionsProperty<Any?>(map["actions"] as? List<Map<String, Any?>>)
}
