/*
 * Forwards each apply call, with its frame, state and listener unchanged, to one TrackerDefinition
 * created per adapter.
 */
package app.datastore

import androidx.datastore.preferences.protobuf.AdapterBase
import state.Frame
import state.State
import state.Writer

class StateWriterAdapter : AdapterBase(0) {
    val delegate = TrackerDefinition()

    fun apply(
        frame: Frame,
        state: State,
        listener: Writer.Listener
    ) {
        delegate.execute(
            frame,
            state,
            listener
        )
    }
}
