/*
 * Holds image assets by id for an animation drawable, with the folder their files live in and the
 * hosting view's application context, and stores decoded bitmaps into those assets.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.f0_2;

import java.util.Map;

public final class ImageAssetManager {
    public final Context context;
    public final String imageFolder;
    public final Map<String, f0_2> imageAssets;

    public final static Object lock = new Object();

    public ImageAssetManager(Drawable.Callback callback, String string, Map hashMap) {
        // Adds a trailing slash, so "images" becomes "images/"; null or empty folders are kept as
        // they are.
        if (!TextUtils.isEmpty(string) && string.charAt(string.length() - 1) != '/') {
            string += '/';
        }
        this.imageFolder = string;
        this.imageAssets = hashMap;
        if (!(callback instanceof View)) {
            this.context = null;
            return;
        }
        this.context = ((View)callback).getContext().getApplicationContext();
    }

    public final void putBitmap(String key, Bitmap bitmap) {
        // One static lock serializes bitmap writes across all instances; a key with no asset
        // throws NullPointerException.
        synchronized (lock) {
            f0_2 asset = this.imageAssets.get(key);
            asset.f = bitmap;
        }
    }
}
