/*
 * Returns the raw GIF bytes held by a GIF drawable's decoder as a byte array resource. It reads
 * the decoder's data buffer through a read-only view, so the decoder's own position and limit stay
 * untouched. It reuses the backing array when that array is exactly the data, and otherwise copies
 * the bytes.
 */
package app.transcode;

import androidx.annotation.NonNull;

import app.buffer.ByteBufferUtils;

import app.bytes.BytesResource;

import app.data.Resource;

import app.gif.GifDrawable;

import app.resource.Options;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> resource, @NonNull Options options) {
        GifDrawable gifData = resource.get();
        ByteBuffer byteBuffer = gifData.state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();
        ByteBufferUtils.ArraySlice slice;
        // Only a writable buffer with an accessible backing array gives a slice of its array,
        // offset and limit; every other buffer gets a null slice and takes the copy path.
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            slice = new ByteBufferUtils.ArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        } else {
            slice = null;
        }
        byte[] data;
        // Reuse the backing array only when it covers the whole buffer, otherwise copy the contents.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            data = byteBuffer.array();
        } else {
            // The copy reads from index 0 up to the limit: a buffer with limit 1024 gives a new
            // 1024-byte array whatever the source's current position.
            ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
            data = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(data);
        }
        return new BytesResource(data);
    }
}
