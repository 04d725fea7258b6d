/*
 * Resets a ConsentDraft to version 1 with the given title, then clears its statuses and refills
 * them from a StatusBuilder set by ParameterizedStatesSetter: HIDDEN without a user, the given
 * state for cached and logged users.
 */
package app.statesetup

import consent.config.ConsentDraft
import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

class HeaderSubItemBuilder(val title:String,val state: VisibilityState) : Lambda<Unit>(1), (ConsentDraft) -> Unit {
    override fun invoke(draft: ConsentDraft) {
        draft.version = 1
        draft.label = title
        draft.statuses.clear()
        val statusBuilder = StatusBuilder()
        ParameterizedStatesSetter(state)(statusBuilder)
        draft.statuses.putAll(statusBuilder.toMap())
    }
}
