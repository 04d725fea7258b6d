/*
 * Prepares font and image lookups for an animation drawable, using the hosting view's asset
 * manager and ".ttf" as the default font extension.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.model.DispatchingHandler;
import lottie.utils.LottieLog;

import java.util.HashMap;

public final class FontAssetLoader {
    public final DispatchingHandler fontCache;
    public final HashMap fontMap;
    public final HashMap imageMap;
    public final AssetManager assets;
    public String fontExtension;

    public FontAssetLoader(Drawable.Callback callback) {
        this.fontCache = new DispatchingHandler(0);
        this.fontMap = new HashMap();
        this.imageMap = new HashMap();
        this.fontExtension = ".ttf";
        // Without a hosting view there is no context, so assets stays null and only a warning is
        // logged.
        if (!(callback instanceof View)) {
            LottieLog.warn("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View)callback).getContext().getAssets();
    }
}
