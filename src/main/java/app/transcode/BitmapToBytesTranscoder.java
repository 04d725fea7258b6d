/*
 * Encodes a bitmap resource into an in-memory JPEG byte array at the highest quality, 100 on the 0
 * to 100 scale. The input resource is recycled once the bytes exist, so the caller must not use it
 * afterwards.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;

public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToBytesTranscoder() {
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> resource, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Compression writes into the stream before recycling, because after recycle the bitmap
        // may be reused.
        resource.get().compress(compressFormat, quality, os);
        resource.recycle();
        return new BytesResource(os.toByteArray());
    }
}
