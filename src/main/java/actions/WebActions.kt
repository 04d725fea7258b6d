/*
 * Holds the typed key, with a Unit payload, for the action that switches to web.
 */
package actions

import action.ActionKey

internal object WebActions {
    // Action keys
    val ACTION_SWITCH_WEB = ActionKey<Unit>("action-switch-web")
}
