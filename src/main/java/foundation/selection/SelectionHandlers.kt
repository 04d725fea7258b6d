/*
 * Interface with no members of its own; its nested object builds three default handlers, each from
 * a fixed integer, on first access.
 */
package foundation.selection

import androidx.camera.core.b0_2
import app.delegate.ReactionMapper
import app.delegate.SwitchDelegate

internal interface SelectionHandlers {

    object SelectionHandlerDefaults {
        val scrollHandler = b0_2(1)

        val startHandler = ReactionMapper(0)

        val endHandler = SwitchDelegate(0)
    }
}
