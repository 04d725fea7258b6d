/*
 * Selection operations: selectStart and selectEnd each take a Long position plus handlers and
 * return a Boolean.
 */
package foundation.selection

internal interface SelectionCallbacks {
    fun clearSelection()

    fun selectEnd(position: Long, handlers: SelectionHandlers): Boolean

    fun selectStart(position: Long, handlers: SelectionHandlers): Boolean
}
