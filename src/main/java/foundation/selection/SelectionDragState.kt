/*
 * Holds the view configuration for a gesture, plus a last pointer input and press count that start
 * as null and 0.
 */
package foundation.selection

import r1.w_2
import y1.c3_2

internal class SelectionDragState(
    val viewConfiguration: c3_2
) {
    var pointerInput: w_2? = null
    var pressCount: Int = 0
}
