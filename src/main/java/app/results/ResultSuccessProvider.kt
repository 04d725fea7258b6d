/*
 * Builds an action key from the result-success prefix and the result key's value.
 */
package app.results

import app.camera.LayoutUtils
import action.ActionKey

class ResultSuccessProvider(
    val key: ResultKey
) : () -> ActionKey<Any> {

    override fun invoke(): ActionKey<Any> =
        ActionKey(LayoutUtils.buildKey("result-success-", key.value))
}
