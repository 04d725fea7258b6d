/*
 * Contract combining four argument-less playback notifications with a separate start() command.
 */
package app.callbacks2

interface PlaybackController {
    fun onPlay()
    fun onPause()
    fun onStop()
    fun onSeek()
    fun start()
}
