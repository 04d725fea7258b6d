/*
 * Callback contract of five buffering notifications; none takes arguments or returns values.
 */
package app.callbacks2

interface BufferListener {
    fun onBufferStart()
    fun onBufferEnd()
    fun onBufferUpdate()
    fun onBufferError()
    fun onBufferReady()
}
