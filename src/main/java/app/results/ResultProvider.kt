/*
 * Builds an action key from the plain result prefix and the result key's value.
 */
package app.results

import app.camera.LayoutUtils
import action.ActionKey

class ResultProvider(
    val key: ResultKey
) : () -> ActionKey<Any> {

    override fun invoke(): ActionKey<Any> =
        ActionKey(LayoutUtils.buildKey("result-", key.value))
}
