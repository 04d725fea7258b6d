/*
 * Registers a component with a fixed identifier and a version constant of zero.
 */
package app.config

import component.BaseComponent

class AppDefaults : BaseComponent() {

    override val id: String = "component-app-defaults"

    companion object {
        const val VERSION_CODE = 0
    }
}
