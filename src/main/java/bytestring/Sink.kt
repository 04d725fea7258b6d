/*
 * Declares a destination that takes bytes from a Buffer and exposes a timeout, with write, flush
 * and close all able to throw IOException.
 */
package bytestring

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface Sink : Closeable, Flushable {

    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)
    
    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    override fun close()

    fun timeout(): Timeout
}
