/*
 * Contract pairing an argument-less preparation callback with a start() call for implementers.
 */
package app.callbacks2

interface PlaybackStarter {
    fun onPrepare()
    fun start()
}
