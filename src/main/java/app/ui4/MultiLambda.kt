/*
 * Picks one of three behaviours by kind: a string's first character as a string, a bare Unit, or
 * z_2.g with the "TopAppBar.Close" label.
 */
package app.ui4

import d2.c0_2
import d2.z_2

class MultiLambda(val kind: Int) : (Any?) -> Any? {
    override fun  invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> (obj as String).first().toString()
            1 -> Unit
            else -> {
                z_2.g(obj as c0_2, "TopAppBar.Close")
                Unit
            }
        }
    }
}
