/*
 * Two-method listener contract; both callbacks take no arguments and return nothing.
 */
package app.callbacks2

interface PlaybackListener {
    fun onStart()
    fun onEnd()
}
