/*
 * Packs three operands and an integer mode into one Runnable, so three unrelated deferred jobs
 * share a class. Mode 0 forwards to a static DefaultSurfaceProcessor step, mode 1 runs an emoji
 * font loading step on the given executor, and any other mode forwards to the SDK companion's
 * setup with a config, a function and a Context.
 */
package androidx.camera.core.processing;

import android.content.Context;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.d_2;
import androidx.emoji2.text.g_2;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig;

import futures.FutureAdapter;

import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Runnable {
    public final int d;
    public final Object e;
    public final Object f;
    public final Object g;

    public a_2(Object first, Object second, Object third, int mode) {
        this.d = mode;
        this.e = first;
        this.f = second;
        this.g = third;
    }

    @Override
    public final void run() {
        int mode = this.d;
        Object third = this.g;
        Object second = this.f;
        Object first = this.e;
        switch (mode) {
            case 0:
                DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) first, (ShaderProvider) second, (FutureAdapter.Completion) third);
                return;
            case 1:
                EmojiCompatInitializer.c_2 loader = (EmojiCompatInitializer.c_2) first;
                d_2.i_2 callback = (d_2.i_2) second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                loader.getClass();
                // Any failure from the lookup through the load call, including the missing
                // provider below, goes to the callback's a and shuts the executor down, so its
                // threads do not outlive a failed load.
                try {
                    d_2.c_2 config = androidx.emoji2.text.a_2.a(loader.a);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    g_2.b_2 metadataLoader = (g_2.b_2) config.a;
                    // The executor is stored while holding the loader's lock object d, so code
                    // synchronized on d sees it.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.e_2(callback, threadPoolExecutor));
                    return;
                } catch (Throwable throwable) {
                    callback.a(throwable);
                    threadPoolExecutor.shutdown();
                    return;
                }
            default:
                SFMCSdk.Companion.b((SFMCSdkModuleConfig) first, (Function1) second, (Context) third);
                return;
        }
    }
}
