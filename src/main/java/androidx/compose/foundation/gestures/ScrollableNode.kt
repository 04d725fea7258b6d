package androidx.compose.foundation.gestures

import input.PointerChange
import input.PointerEvent
import input.PointerEventPass
import input.PointerEvents
import input.PointerInputNode
import input.PointerInputNodeImpl
import interaction.DragCancel
import interaction.DragStart
import interaction.DragStop
import interaction.InteractionSource
import kotlinx.coroutines.channels.Channel
import node.ConsumerNode
import node.DelegatingNode
import node.PointerInputModifierNode
import orientation.Orientation2

/**
 * Turns pointer input into drag events and mirrors drag start, stop and cancel on the interaction
 * source.
 */
abstract class DragGestureNode(
    canDrag: (PointerChange) -> Boolean,
    enabled: Boolean,
    interactionSource: InteractionSource?,
    orientationLock: Orientation2?,
) : DelegatingNode(), PointerInputModifierNode, ConsumerNode {
    @JvmField
    var channel: Channel<DragEvent>? = null

    @JvmField
    var dragInteraction: DragStart? = null

    @JvmField
    var isListeningForEvents: Boolean = false

    @JvmField
    var pointerInputNode: PointerInputNode? = null

    @JvmField
    var orientationLock: Orientation2? = orientationLock

    @JvmField
    var canDrag: (PointerChange) -> Boolean = canDrag

    @JvmField
    var enabled: Boolean = enabled

    @JvmField
    var interactionSource: InteractionSource? = interactionSource

    init {
        // Wraps the current canDrag predicate; the wrapper itself is not kept.
        @Suppress("UNUSED_VARIABLE")
        val canDragWrapper: (PointerChange) -> Boolean = { change -> this.canDrag(change) }
    }

    /**
     * A density change invalidates touch-slop distances, so the in-progress gesture is cancelled.
     */
    final override fun onDensityChange() {
        onCancelPointerInput()
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
        // The pointer input node is created lazily on the first event while enabled.
        if (enabled && pointerInputNode == null) {
            val handler = DragPointerInputHandler(this, null)
            @Suppress("UNUSED_VARIABLE")
            val emptyEvent = PointerEvents.EMPTY
            val node = PointerInputNodeImpl(null, null, null, handler)
            // Delegating before storing the node means the child is attached before it receives
            // its first event.
            delegate(node)
            pointerInputNode = node
        }
        pointerInputNode?.onPointerEvent(pointerEvent, pass, bounds)
    }

    final override fun onReset() {}

    final override fun sharePointerInputWithSiblings(): Boolean = false

    final override fun onViewConfigurationChange() {
        onCancelPointerInput()
    }

    final override fun onDetach() {
        // Any active drag interaction is cancelled on detach so observers never see a drag that
        // never ends.
        isListeningForEvents = false
        disposeInteractionSource()
    }

    fun disposeInteractionSource() {
        val current = dragInteraction
        if (current != null) {
            // tryEmit is used because this path is not suspending; if the emit is not accepted the
            // cancel is dropped but the state is still cleared.
            interactionSource?.tryEmit(DragCancel(current))
            dragInteraction = null
        }
    }

    fun update(
        canDrag: (PointerChange) -> Boolean,
        enabled: Boolean,
        interactionSource: InteractionSource?,
        orientationLock: Orientation2?,
        shouldResetPointerInputHandling: Boolean,
    ) {
        var resetPointerInputHandling = shouldResetPointerInputHandling
        this.canDrag = canDrag
        // Disabling removes the input node and cancels the interaction, and any enabled change
        // forces a handler reset.
        if (this.enabled != enabled) {
            this.enabled = enabled
            if (!enabled) {
                disposeInteractionSource()
                pointerInputNode?.let { undelegate(it) }
                pointerInputNode = null
            }
            resetPointerInputHandling = true
        }
        // The old source receives the cancel before it is replaced, so it is not left with an open
        // drag.
        if (this.interactionSource != interactionSource) {
            disposeInteractionSource()
            this.interactionSource = interactionSource
        }
        // Reference comparison is used; an orientation change or a requested reset restarts
        // pointer handling, otherwise the call returns early.
        if (this.orientationLock !== orientationLock) {
            this.orientationLock = orientationLock
        } else if (!resetPointerInputHandling) {
            return
        }
        pointerInputNode?.resetPointerInputHandler()
    }

    final override fun onCancelPointerInput() {
        pointerInputNode?.onCancelPointerInput()
    }

    abstract fun drag(forEachDelta: DragOperation.Step, operation: DragOperation): Any?

    abstract fun onDragStarted(startedPosition: Long)

    abstract fun onDragStopped(velocity: Long)

    abstract fun startDragImmediately(): Boolean

    companion object {
        // Cancels any ongoing drag interaction and reports a stop with zero velocity.
        @JvmStatic
        suspend fun processDragCancel(gestureNode: DragGestureNode) {
            val current = gestureNode.dragInteraction
            if (current != null) {
                gestureNode.interactionSource?.emit(DragCancel(current))
                gestureNode.dragInteraction = null
            }
            // A cancel always reports zero velocity, even when no interaction was active.
            gestureNode.onDragStopped(0L)
        }

        // Cancels the previous drag interaction, if any, and starts a new one.
        @JvmStatic
        suspend fun processDragStart(gestureNode: DragGestureNode, event: DragEvent.DragStarted) {
            val previous = gestureNode.dragInteraction
            if (previous != null) {
                // An unfinished earlier drag is cancelled first so each start is paired with
                // exactly one end.
                gestureNode.interactionSource?.emit(DragCancel(previous))
            }
            val current = DragStart()
            gestureNode.interactionSource?.emit(current)
            gestureNode.dragInteraction = current
            gestureNode.onDragStarted(event.startPoint)
        }

        @JvmStatic
        suspend fun processDragStop(gestureNode: DragGestureNode, event: DragEvent.DragStopped) {
            val current = gestureNode.dragInteraction
            if (current != null) {
                gestureNode.interactionSource?.emit(DragStop(current))
                gestureNode.dragInteraction = null
            }
            // onDragStopped is called even with no active interaction, carrying the event
            // velocity.
            gestureNode.onDragStopped(event.velocity)
        }
    }
}
