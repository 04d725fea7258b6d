/*
 * Single no-argument callback for reporting that something has changed.
 */
package app.listener2

interface ChangeListener {

    fun onChanged()
}
