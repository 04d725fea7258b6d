/*
 * Listener contract of five argument-less track notifications; implementers must override all
 * five.
 */
package app.callbacks2

interface TrackListener {
    fun onTrackAdded()
    fun onTrackRemoved()
    fun onTrackChanged()
    fun onTrackSelected()
    fun onTrackError()
}
