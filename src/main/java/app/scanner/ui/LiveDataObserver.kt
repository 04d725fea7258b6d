/*
 * LiveData observer that forwards each new value to function; both type branches do the same.
 */
package app.scanner.ui

import androidx.lifecycle.Observer

class LiveDataObserver(
    val type: Int,
    val function: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                function(value)
            }
            else -> {
                function(value)
            }
        }
    }
}
