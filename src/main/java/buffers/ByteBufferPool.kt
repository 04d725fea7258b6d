package buffers

import java.nio.ByteBuffer

class ByteBufferPool(private val bufferSize: Int)  {

	private val buffers = LinkedHashMap<ByteArray, ByteBuffer>().apply {
		// Four heap buffers of bufferSize bytes are created at construction.
		repeat(4) {
			val buffer = ByteBuffer.allocate(bufferSize)
			put(buffer.array(), buffer)
		}
	}
}
