/*
 * Builds an action key from the result-error prefix and this result key's value.
 */
package app.results

import app.camera.LayoutUtils
import action.ActionKey

class ResultErrorProvider(
    val key: ResultKey
) : () -> ActionKey<Any> {

    override fun invoke(): ActionKey<Any> =
        ActionKey(LayoutUtils.buildKey("result-error-", key.value))
}
