/*
 * Closed set of receipt action variants; four take an id plus one string value, and EmptyAction
 * takes no arguments.
 */
package alravel

sealed class ReceiptAction {

    class PathAction(id: String, val path: String) : ReceiptAction()

    class DownloadAction(id: String, val path: String) : ReceiptAction()

    class ContentAction(id: String, val content: String) : ReceiptAction()

    class NamedAction(id: String, val name: String) : ReceiptAction()

    class EmptyAction : ReceiptAction()
}
