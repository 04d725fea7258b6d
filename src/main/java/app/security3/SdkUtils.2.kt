package app.security3

import android.content.Context
import android.os.Build
import app.devicedata.AppInfo2
import app.devicedata.DeviceInfo
import app.devicedata.DeviceReport
import app.devicedata.GeoLocation
import app.devicedata.NetworkInfo2
import app.devicedata.SensorInfo
import app.network.MiscCodecHelper
import app.util.AppUtils
import app.viewmodel2.MultiDexPatcher
import com.rensatec.actionlauncher.plugin.params.ShareFileParams
import com.rensatec.plugin.biometrics.command.params.BiometricParams
import com.rensatec.plugin.geolocation.command.params.WatchLocationParams
import com.rensatec.plugin.push.command.inbox.params.InboxParams
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef
import com.google.android.play.core.splitinstall.internal.zzbh
import com.google.gson.GsonBuilder
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import app.format.ValueFormatter
import app.validation.ParamFilter
import app.barcode.EncoderContext
import app.barcode.MessageEncoder
import app.common.NativeLibraryLock
import app.common.ResultUtils
import app.loader.ClassLoaderPatcher
import app.loader.PathHelper
import app.loader.PluginHook
import app.loader.ProviderUtils
import torrinor.flow.BaseCapture
import torrinor.flow.CaptureListener
import torrinor.flow.DataMatrixEncoder
import torrinor.flow.DocumentScanner
import torrinor.flow.ResultListener


// The rest of the merged SdkUtils (SdkUtils.kt holds the fingerprint's checks and digests).
/**
 * Behaviour depends on variant: accepts switches on 0, 1 and 2 (else covers 3 and up), while the
 * dex and native-library installers treat only 3 differently.
 */
open class SdkUtils(val variant: Int) : ResultListener,
    CaptureListener, PluginHook, zzef, MessageEncoder, ParamFilter {

    override fun accepts(param: Any?): Boolean {
        // Each variant expects its own parameter type; any other type throws ClassCastException at
        // the cast rather than returning false.
        return when (this.variant) {
            0 -> {
                param as ShareFileParams
                return (param.data != null) && (param.mimetype != null)
            }

            1 -> {
                param as BiometricParams
                (param.title?.isNotEmpty() == true) && (param.negativeButtonText?.isNotEmpty() == true)
            }

            2 -> {
                param as WatchLocationParams
                // A null interval throws NullPointerException instead of being rejected; zero and
                // negative intervals return false.
                param.interval!! > 0
            }

            else -> {
                param as InboxParams
                ResultUtils.hasText(param.serviceId)
            }
        }
    }

    override fun onSessionReady(stage: DocumentScanner) {
        // Ignored
    }

    override fun onResult(stage: BaseCapture) {
        // Ignored
    }

    override fun installDexElements(baseClassLoader: ClassLoader, dexDir: File, zipFile: File, useDirectly: Boolean): Boolean {
        return when (this.variant) {
            3 -> {
                installZipElements(baseClassLoader, dexDir, zipFile, useDirectly)
            }
            else -> {
                ClassLoaderPatcher.install(
                    baseClassLoader,
                    dexDir,
                    zipFile,
                    useDirectly,
                    DataMatrixEncoder(4),
                    "path",
                    DataMatrixEncoder(5)
                )
            }
        }
    }

    override fun installNativeLibraries(baseClassLoader: ClassLoader, nativeLibraries: HashSet<File>) {
        when (this.variant) {
            3 -> {
                injectNativeLibraryPaths(baseClassLoader, nativeLibraries, ValueFormatter(7))
            }
            else -> {
                injectNativeLibraryPaths(baseClassLoader, nativeLibraries, MiscCodecHelper())
            }
        }
    }

    /**
     * The first character is a length placeholder; it stays zero when nothing follows and the
     * symbol has no free capacity.
     */
    override fun encode(encoderContext: EncoderContext) {
        // Start with a placeholder for the length
        val writer = StringBuilder()
        writer.append(0.toChar())
        // Loop through the encoderContext and append characters to the StringBuilder
        while (encoderContext.hasMoreCharacters()) {
            val c: Char = encoderContext.currentChar()
            writer.append(c)
            ++encoderContext.pos
            // Any lookahead result other than 5 switches the encoding back to 0 after the current
            // character.
            val n = ResultUtils.lookAhead(
                encoderContext.message,
                encoderContext.pos,
                5
            )
            if (n != 5) {
                // Leave this mode
                encoderContext.newEncoding = 0
                break
            }
        }
        // Determine the length of the message
        val len = writer.length - 1

        // Determine the number of bytes required to encode the message
        val lenBytes = (
            len + encoderContext.codewords.length + 1
        )
        // The extra 1 counts the length slot, so capacity is checked before a second length byte
        // may be inserted.
        encoderContext.updateSymbolInfo(lenBytes)
        val symbolInfo = encoderContext.symbolInfo
        val freeBytes: Int = symbolInfo.dataCapacity - lenBytes

        // Determine if the length must be written
        if (encoderContext.hasMoreCharacters() || freeBytes > 0) {
            // Ensure the message length and number of bytes required to encode the length can be encoded
            if (len <= 249) {
                // Lengths up to 249 fit in one byte.
                writer[0] = len.toChar()
            } else if (len <= 1555) {
                // Two-byte form: for 300 the first byte is 300/250+249 = 250 and the second is
                // 300%250 = 50; 1555 gives 255 and 55.
                writer[0] = (len / 250 + 249).toChar()
                // The second length byte holds the remainder
                writer.insert(1, (len % 250).toChar())
            } else {
                throw IllegalStateException(
                    "Message length not in valid ranges: $len"
                )
            }
        }
        val length = writer.length
        for (i in 0 until length) {
            var msg = writer[i]
            // Scramble each byte depending on its position
            val constant = 149
            // The offset depends only on the codeword count, not on i: with no codewords yet it is
            // 149*1%255 = 149, so code 10 becomes 160.
            var msgNum: Int = msg.code + 1 + constant * (encoderContext.codewords.length + 1) % 255
            // Results above 255 wrap by subtracting 256, keeping each codeword within 0..255.
            if (msgNum > 255) {
                msgNum -= 256
            }
            encoderContext.writeCodeword(msgNum.toChar())
        }
    }

    companion object {

        fun installZipElements(loader: ClassLoader, file: File, path: File, useSingleDex: Boolean): Boolean {
            return ClassLoaderPatcher.install(
                loader,
                file,
                path,
                useSingleDex,
                DataMatrixEncoder(4),
                "zip",
                MultiDexPatcher(4)
            )
        }

        fun injectNativeLibraryPaths(loader: ClassLoader, libPaths: HashSet<File>, ph: PathHelper) {
            // An empty set returns without touching the class loader.
            if (libPaths.isEmpty()) {
                return
            }

            val libraryPaths = HashSet<File>()
            for (path in libPaths) {
                // Libraries are registered by their parent directory; the set collapses libraries
                // sharing a directory.
                libraryPaths.add(path.parentFile)
            }

            val dexPathListObj = ClassLoaderPatcher.getPathList(loader)
            val pathsHolder = ProviderUtils(
                dexPathListObj,
                AppUtils.findDeclaredField(dexPathListObj, "nativeLibraryDirectories"),
                List::class.java
            )

            synchronized(NativeLibraryLock::class.java) {
                @Suppress("UNCHECKED_CAST")
                val pathsList = ArrayList(pathsHolder.get() as Collection<File>)
                // Only directories not yet listed are appended, keeping the existing order and
                // avoiding duplicates.
                libraryPaths.removeAll(pathsList)
                pathsList.addAll(libraryPaths)
                pathsHolder.set(pathsList)
            }

            val libraryPathElementsIOExceptions = ArrayList<IOException>()
            // Path elements are built only for the newly added directories.
            val pathElementsArray = ph.makePathElements(dexPathListObj,
                ArrayList(libraryPaths),
                libraryPathElementsIOExceptions)

            // The directory list was already updated above, so it stays changed when this throws.
            if (libraryPathElementsIOExceptions.isNotEmpty()) {
                val msg = "Error in makePathElements"
                val error = zzbh(msg)
                for (exception in libraryPathElementsIOExceptions) {
                    try {
                        // Each IOException is attached through reflection; if that lookup fails
                        // the exception is dropped and the error is still thrown.
                        Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
                            .invoke(error, exception)
                    } catch (e: Exception) {
                        // Ignored
                    }
                }
                throw error
            }

            synchronized(NativeLibraryLock::class.java) {
                val pathsFields = AppUtils.createFieldHolder(
                    Any::class.java,
                    "nativeLibraryPathElements",
                    dexPathListObj
                )
                pathsFields.setValues(pathElementsArray.asList())
            }
        }
    }
}
