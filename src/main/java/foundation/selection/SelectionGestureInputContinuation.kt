package foundation.selection

import r1.d0_2

internal fun selectionGestureInput(
    callbacks: SelectionCallbacks,
    dragHandle: e0.f_2
): suspend d0_2.() -> Unit = {
    val dragState = SelectionDragState(viewConfiguration = viewConfiguration)
    x.p_2.b(this) {
        val down = awaitDown()
        // A mouse press whose changes are all unconsumed starts a mouse selection;
        // any other input starts a touch selection.
        if (isMouseInput(down) && (down.c and 0x21) != 0 && down.a.all { !it.b() }) {
            mouseSelection(callbacks, dragState, down)
        } else if (!isMouseInput(down)) {
            touchSelection(dragHandle, down)
        }
    }
}
