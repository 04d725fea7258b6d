/*
 * Converts a drawable resource into encoded bytes by choosing the matching byte transcoder from
 * the drawable's runtime type. Bitmap drawables have their bitmap wrapped with the bitmap pool and
 * sent to the bitmap transcoder, and GIF drawables go to the GIF transcoder. Any other drawable
 * type gives null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.data.Resource;

import app.drawable.BitmapResource;

import app.gif.GifDrawable;

import app.pool.BitmapPool;

import app.resource.Options;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    /**
     * The concrete transcoder types are required here but stored through the interface, so the
     * transcode path relies only on ResourceTranscoder.
     */
    public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull BitmapToBytesTranscoder bitmapTranscoder, @NonNull GifBytesTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> resource, @NonNull Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // The bitmap is wrapped in its own resource using the pool, because the bitmap
            // transcoder expects a bitmap resource and recycles whatever resource it is given.
            BitmapResource bitmapResource = BitmapResource.obtain(bitmap, bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The instanceof check above proves that the resource holds a GifDrawable, so the
            // whole resource is cast through a wildcard and passed on without unwrapping.
            @SuppressWarnings("unchecked") Resource<GifDrawable> gifResource = (Resource<GifDrawable>) (Resource<?>) resource;
            return gifTranscoder.transcode(gifResource, options);
        }
        return null;
    }
}
