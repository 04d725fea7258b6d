package androidx.camera.core

import app.sydevio.ui.SydeVioFragment
import capturestate.DocumentState

/**
 * The capture fragment's task of kind 3: the detector named the document of the frame (its object
 * data), so the capture goes on with that document; "Document_Error" (no document) changes nothing.
 */
class d0_2(private val target: Any, private val argument: Any, private val state: DocumentState, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            @Suppress("UNCHECKED_CAST")
            val documents = argument as List<String>
            if (documents.isNotEmpty() && documents[0] != "Document_Error" && state.searching) {
                (target as SydeVioFragment).documentQueue.setValue(documents)
            }
        }
    }
}
