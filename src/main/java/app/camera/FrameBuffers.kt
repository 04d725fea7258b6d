package app.camera

import java.nio.ByteBuffer
import java.util.IdentityHashMap

/**
 * The preview frame arrays handed to the camera, each with the buffer that wraps it; a frame the
 * camera fills is found by its array.
 */
class FrameBuffers(val size: Int) {
    val buffers: MutableMap<ByteArray, ByteBuffer> = IdentityHashMap()

    init {
        repeat(COUNT) {
            val array = ByteArray(size)
            buffers[array] = ByteBuffer.wrap(array)
        }
    }

    fun clear() = buffers.clear()

    companion object {
        private const val COUNT = 3
    }
}
