/*
 * Implements several loader and lifecycle hook interfaces in one class whose behavior is chosen by
 * the integer variant given at construction. provide builds a ConfigModule for variant 0 and, for
 * any other value, calls zzss.zzb with "common" and builds a CommonModule. installZipElements and
 * injectNativePaths treat variant 5 specially and use other helpers for every other value. The
 * session and activity callbacks have empty bodies, and isDexMissing works the same for every
 * variant.
 */
package app.viewmodel2

import android.app.Activity
import app.security3.SdkUtils
import app.util.ReflectionUtils
import com.google.android.gms.internal.mlkit_common.zzss
import com.google.android.play.core.splitinstall.internal.zzbl
import di.DependencyContainer
import di.ServiceProvider
import dexinstall.ClassLoaderPatcher
import dexinstall.DexChecker
import dexinstall.PluginHook
import dexload.DexPathCheck
import hooks.ActivityHook
import java.io.File
import modules.common.CommonModule
import modules.config.ConfigModule
import nativelib.NativePathElementFactory
import nativelib.compat.DefaultNativePathElementFactory
import services.ServiceKey
import session.DexElementFactory
import torrinor.flow.DocumentScanner
import torrinor.flow.SessionListener

class MultiDexPatcher(val variant: Int) : ActivityHook, SessionListener, DexChecker, PluginHook, ServiceProvider {
    companion object {
        @JvmField
        var sInstance: MultiDexPatcher? = null
    }

    override fun provide(container: DependencyContainer): Any?
    {
        // Only 0 is matched explicitly; every other variant, including 5, takes the else branch.
        when (variant) {
            0  -> {
                val serviceKey = container.get(ServiceKey::class.java)
                return ConfigModule()
            }
            else -> {
                val serviceKey = container.get(ServiceKey::class.java)
                zzss.zzb("common")
                return CommonModule()
            }
        }
    }

    override fun installZipElements(loader: ClassLoader, dexFile: File, optimizedDir: File, enabled: Boolean): Boolean
    {
        when (variant) {
            // Variant 5 hands the work to SdkUtils; any other value goes to ClassLoaderPatcher
            // with a DexElementFactory(4), the literal "path" and a DexPathCheck(0).
            5  -> return SdkUtils.installZipElements(loader, dexFile, optimizedDir, enabled)
            else -> return ClassLoaderPatcher.install(loader, dexFile, optimizedDir, enabled, DexElementFactory(4), "path", DexPathCheck(0))
        }
    }

    override fun onSessionReady(stage: DocumentScanner)
    {
    }

    // Asks the loader class for the optimized path of the dex file and reports whether it exists.
    override fun isDexMissing(classLoader: Any, dexFile: File, optimizedDir: File): Boolean
    {
        val loaderClass = classLoader.javaClass
        val method = ReflectionUtils.findMethod(loaderClass, "optimizedPathFor", File::class.java, File::class.java)
        val optimizedPath: Any?
        try {
            // The method is invoked with a null receiver, so it must be static; a result that is
            // not a String throws ClassCastException, which the catch below also wraps.
            optimizedPath = String::class.java.cast(method.invoke(null, dexFile, optimizedDir))
        } catch (e: Exception) {
            // Any failure from the invocation or the cast is rethrown as zzbl, with the method
            // name and loader type in the message and the cause kept.
            throw zzbl(String.format("Failed to invoke static method %s on type %s", "optimizedPathFor", loaderClass), e)
        }
        return File(optimizedPath as String).exists()
    }

    override fun injectNativePaths(classLoader: ClassLoader, hashset: HashSet<File>)
    {
        when (variant) {
            5  -> {
                // Variant 5 passes a NativePathElementFactory(7); every other variant passes a
                // DefaultNativePathElementFactory.
                SdkUtils.injectNativeLibraryPaths(classLoader, hashset, NativePathElementFactory(7))
                return
            }
            else -> {
                SdkUtils.injectNativeLibraryPaths(classLoader, hashset, DefaultNativePathElementFactory())
                return
            }
        }
    }

    override fun onActivity(activity: Activity)
    {
    }
}
