/*
 * Wraps a decoded bitmap resource as a BitmapDrawable resource tied to the given Android
 * Resources. No pixels are converted; the returned resource takes the bitmap resource as it is,
 * and null input gives null output.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import app.data.Resource;

import app.drawable.BitmapDrawableResource;

import app.resource.Options;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> resource, @NonNull Options options) {
        if (resource == null) {
            return null;
        }
        // The Resources kept from the constructor go into each drawable so it can match the
        // display density those resources describe.
        return new BitmapDrawableResource(resources, resource);
    }
}
