package buffers

import java.nio.ByteBuffer

class ByteBufferPool(private val bufferSize: Int)  {

	private val buffers = LinkedHashMap<ByteArray, ByteBuffer>().apply {
		// Four direct buffers of bufferSize bytes are created at construction.
		repeat(4) {
			val buffer = ByteBuffer.allocateDirect(bufferSize)
			put(buffer.array(), buffer)
		}
	}
}
