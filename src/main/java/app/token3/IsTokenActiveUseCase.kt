/*
 * Returns true when at least one non-null store has keys; null stores and empty key lists don't
 * count.
 */
package app.token3

import app.reaction.ActionStore
import app.util.functional.SuspendSource

class IsTokenActiveUseCase(
    private val melvaVo: List<ActionStore?>,
) : SuspendSource<Boolean> {

    override suspend fun load(): Boolean {
        return melvaVo.map { token ->
            token?.getKeys()?.isNotEmpty()
        }.contains(true)
    }
}
