package app.callbacks2

/**
 * Told of each step of opening a connection: start, the secure handshake, end or failure, and
 * when a call takes or gives back a connection.
 */
interface ConnectListener {
    fun start()
    fun secureStart()
    fun secureEnd()
    fun end()
    fun failed()
    fun connectionAcquired()
    fun connectionReleased()
}
