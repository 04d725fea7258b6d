/*
 * Holds the values that ConsentBuilder.build copies into an IconNavItem once its block has run;
 * configure swaps the whole per-user status map.
 */
package consent.config

import app.menu3.ClickAction

class ConsentBuilderScope {
    internal var priority: Int = 0
    internal var subtitle: String = ""
    internal var count: Int = 0
    internal var enabled: Boolean = false
    internal var statuses = mutableMapOf(
        "no-user" to "disabled",
        "cached-user" to "disabled",
        "logged-user" to "disabled",
    )
    internal var mode: ClickAction = ClickAction.PAGE
    private var title: String = ""

    fun setTitle(title: String) {
        this.title = title
    }

    fun getTitle(): String = title

    /**
     * Clears first, so any extra keys are dropped and each state left unset in the block reverts
     * to VisibilityState.DISABLED.
     */
    fun configure(block: StatusBuilder.() -> Unit) {
        statuses.clear()
        statuses.putAll(StatusBuilder().apply(block).toMap())
    }
}
