/*
 * Implements C40 encodation for Data Matrix symbols. encode reads characters from an
 * EncoderContext and maps each to C40 values through encodeChar; writeCodewords packs each full
 * triplet of values into two codewords, and finishEncoding writes whatever values are left and the
 * unlatch. All encoder state lives in the passed EncoderContext (pos, codewords, symbolInfo,
 * newEncoding). The same class also acts as a parameter filter, as a class-loader installer that
 * delegates to SdkUtils and AppUtils, and as a capture listener that does nothing. The companion
 * adds a depth-first collector of nested module definitions, a helper that runs a callback on a
 * pointer event's MotionEvent in shifted coordinates, and three mutable holders shared by all
 * instances.
 */
package app.user

import android.view.MotionEvent
import app.encoding.EncoderContext
import app.encoding.MessageEncoder
import app.filter.ParamFilter
import app.geometry.PackedOffset
import app.input.PointerEvent
import app.parser.CustomerParserB
import app.plugin.ClassLoaderInstaller
import app.plugin.DexElementsProvider
import app.plugin.PluginHook
import app.security3.SdkUtils
import app.util.AppUtils
import app.util.functional.SuspendScopedAction
import com.rensatec.meltatec.data.params.UpdateCustomerIdParams
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef
import di.registry.ModuleDefinition
import sydevio.SydeVioSdk
import java.io.File
import java.io.IOException
import torrinor.flow.CaptureListener
import torrinor.flow.DocumentScanner

open class DataMatrixEncoder() : SuspendScopedAction, ParamFilter, CaptureListener, ClassLoaderInstaller, DexElementsProvider<Any>, PluginHook, zzef, MessageEncoder {

    // Alternative entry point; the argument is not used
    constructor(variant: Int) : this()

    /**
     * Empty body, so a ready scanning session triggers nothing here.
     */
    override fun onSessionReady(stage: DocumentScanner) {}

    /**
     * Passes every argument unchanged to SdkUtils.installZipElements and returns its result.
     */
    override fun installZipElements(classLoader: ClassLoader, classLoaderInjector: File, applicationInfo: File, check: Boolean): Boolean = SdkUtils.installZipElements(classLoader, classLoaderInjector, applicationInfo, check)

    /**
     * Gives SdkUtils a converter that turns each code-cache directory path string into a File.
     */
    override fun injectNativeLibraryPaths(dexPathList: ClassLoader, dexElements: HashSet<File>) = SdkUtils.injectNativeLibraryPaths(dexPathList, dexElements) { codeCacheDir: String -> File(codeCacheDir) }

    override fun makeDexElements(dexPathList: Any, files: ArrayList<File>, optimizedDirectory: File, suppressedExceptions: ArrayList<IOException>): Array<Any?> {
        // Calls a method named makeDexElements on dexPathList through
        // AppUtils.invokeMethodWithFile, with ArrayList::class.java as the type of both list
        // arguments. A result that is not an object array fails at the cast.
        return AppUtils.invokeMethodWithFile(dexPathList, "makeDexElements", ArrayList::class.java, files, optimizedDirectory, ArrayList::class.java, suppressedExceptions) as Array<Any?>
    }

    /**
     * Accepts every element, whatever its arguments.
     */
    override fun isInstallable(element: Any?, classLoaderInjector: File, applicationInfo: File): Boolean = true

    override fun filter(param: Any?): Boolean {
        // A null argument, or one that is not an UpdateCustomerIdParams, makes this cast throw.
        // Otherwise the result is true only when customerSessionId is set.
        param as UpdateCustomerIdParams
        return param.customerSessionId != null
    }


    override fun encode(context: EncoderContext) {
        // Holds C40 values (0..39) that have not yet been packed into codewords.
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
            val c = context.currentChar()
            // pos moves forward before encoding, so backtracking has to step it back to re-read
            // the character.
            context.pos++

            var count = encodeChar(c, buffer)

            // Each complete triplet packs into two codewords, and a partial triplet is not
            // counted. For example, 5 codewords plus 7 buffered values gives 5 + 7/3*2 = 9.
            val newModeCodeWordCount = context.codewords.length + buffer.length / 3 * 2
            context.updateSymbolInfo(newModeCodeWordCount)
            // Relies on updateSymbolInfo having set symbolInfo. available is the codeword room
            // left in the chosen symbol.
            val available = context.symbolInfo!!.dataCapacity - newModeCodeWordCount

            if (!context.hasMoreCharacters()) {
                // Avoid having a single C40 value in the last triplet
                val removed = StringBuilder()
                // Two leftover values are kept only when exactly two codewords remain. In every
                // other case the last character is taken back.
                if (buffer.length % 3 == 2 && (available < 2 || available > 2)) {
                    count = backtrackOneCharacter(context, buffer, removed, count)
                }
                // A single leftover value keeps being backtracked unless the last count is at most
                // 3 and exactly one codeword remains. That remaining case matches finishEncoding's
                // branch for available == 1 with one leftover value.
                while (buffer.length % 3 == 1 && (count <= 3 && available != 1 || count > 3)) {
                    count = backtrackOneCharacter(context, buffer, removed, count)
                }
                break
            }

            // A mode switch is considered only at a triplet boundary, so no partial triplet is
            // left behind. lookAhead judges from the message starting at pos.
            if (buffer.length % 3 == 0) {
                val newMode = CustomerParserB.lookAhead(context.msg, context.pos, getEncodingMode())
                if (newMode != getEncodingMode()) {
                    // Return to ASCII encodation
                    context.newEncoding = 0
                    break
                }
            }
        }
        finishEncoding(context, buffer)
    }

    /**
     * Encode the next character (or 2 characters in the case of an escaped
     * character) and append the result to the buffer.
     */
    open fun encodeChar(c: Char, sb: StringBuilder): Int {
        // In the basic set, space is 3, digits are 4..13 and capitals are 14..39, one value each.
        // For example, '7' (55) - 44 = 11 and 'K' (75) - 51 = 24.
        if (c == ' ') {
            sb.append('\u0003')
            return 1
        }
        if (c in '0'..'9') {
            sb.append((c - 44).toChar())
            return 1
        }
        if (c in 'A'..'Z') {
            sb.append((c - 51).toChar())
            return 1
        }
        // A control character is sent as Shift 1 followed by its own code, giving two values.
        if (c < ' ') {
            sb.append('\u0000') //Shift 1 Set
            sb.append(c)
            return 2
        }
        // Shift 2 numbers punctuation across three ranges: '!'..'/' give 0..14, ':'..'@' give
        // 15..21 and '['..'_' give 22..26. For example, '@' (64) - 58 + 15 = 21.
        if (c in '!'..'/') {
            sb.append('\u0001') //Shift 2 Set
            sb.append((c - 33).toChar())
            return 2
        }
        if (c in ':'..'@') {
            sb.append('\u0001') //Shift 2 Set
            sb.append((c - 58 + 15).toChar())
            return 2
        }
        if (c in '['..'_') {
            sb.append('\u0001') //Shift 2 Set
            sb.append((c - 91 + 22).toChar())
            return 2
        }
        // Shift 3 covers '`' through DEL as values 0..31.
        if (c in '`'..'\u007F') {
            sb.append('\u0002') //Shift 3 Set
            sb.append((c - 96).toChar())
            return 2
        }
        // A character above DEL is lowered by 128 and encoded again after Shift 2 plus Upper Shift
        // (value 30). For example, char 193 becomes 'A' and yields 1, 30, 14, with a count of 3.
        sb.append("\u0001\u001e") //Shift 2, Upper Shift
        val len = 2
        return len + encodeChar((c - 128).toChar(), sb)
    }

    // C40 encodation
    open fun getEncodingMode(): Int = 1

    open fun finishEncoding(context: EncoderContext, buffer: StringBuilder) {
        val newModeCodeWordCount = context.codewords.length + buffer.length / 3 * 2
        // restChars is 0, 1 or 2 values left after the full triplets. Any combination not handled
        // below, such as one leftover value with more than one codeword available, throws.
        val restChars = buffer.length % 3
        context.updateSymbolInfo(newModeCodeWordCount)
        val available = context.symbolInfo!!.dataCapacity - newModeCodeWordCount
        if (restChars == 2) {
            // A Shift 1 value (0) pads the two leftovers to a full triplet, so they still pack
            // into two codewords.
            buffer.append('\u0000') //Shift 1
            while (buffer.length >= 3) {
                writeCodewords(context, buffer)
            }
            // The unlatch (254) back to ASCII is written only when input remains and is omitted at
            // the end of the data.
            if (context.hasMoreCharacters()) {
                // Unlatch only if there is more data to encode
                context.writeChar(254.toChar())
            }
        } else if (available == 1 && restChars == 1) {
            while (buffer.length >= 3) {
                writeCodewords(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                // Unlatch only if there is more data to encode
                context.writeChar(254.toChar())
            }
            // The one leftover value is never written out, and stepping pos back makes the next
            // encoder re-read that character.
            context.pos--
        } else if (restChars == 0) {
            while (buffer.length >= 3) {
                writeCodewords(context, buffer)
            }
            // With only whole triplets, the unlatch is written if the symbol still has room or
            // more input follows.
            if (available > 0 || context.hasMoreCharacters()) {
                context.writeChar(254.toChar())
            }
        } else {
            throw IllegalStateException("Unexpected case. Please report!")
        }
        // Whichever branch ran, the next encodation is set to 0.
        context.newEncoding = 0
    }

    /**
     * Removes the last lastCount values from buffer and steps pos back one. It then returns the
     * value count of the character now at pos by encoding it into removed. Clearing symbolInfo
     * lets the next updateSymbolInfo choose a smaller symbol.
     */
    private fun backtrackOneCharacter(
        context: EncoderContext, buffer: StringBuilder, removed: StringBuilder, lastCount: Int
    ): Int {
        val count = buffer.length
        buffer.delete(count - lastCount, count)
        context.pos--
        val size = encodeChar(context.currentChar(), removed)
        // Symbol size may shrink after removing a character
        context.symbolInfo = null
        return size
    }

    companion object {

        /**
         * Walks depth-first in pre-order, adding each definition before its pending ones. The
         * LinkedHashSet keeps first-seen order and ignores repeats, but recursion still walks a
         * repeated definition's pending list.
         */
        fun collectNested(list: List<ModuleDefinition>, accumulator: LinkedHashSet<ModuleDefinition>) {
            list.forEach { declaration: ModuleDefinition ->
                accumulator.add(declaration)
                collectNested(declaration.pending, accumulator)
            }
        }

        fun invokeOnPointerEvent(pointerEvent: PointerEvent, integer: Long, function1: (MotionEvent) -> Unit, isUp: Boolean) {
            val originalEvent = pointerEvent.internalPointerEvent?.pointerInputEvent?.motionEvent
                ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.".toString())

            // The shared MotionEvent is changed in place, so its action and location are both
            // restored after the callback.
            val originalAction = originalEvent.action
            if (isUp) {
                // An up event is shown to the callback as ACTION_CANCEL.
                originalEvent.action = MotionEvent.ACTION_CANCEL
            }
            // Shifts the coordinates by minus the packed offset so the callback sees them relative
            // to it. The positive shift after the callback undoes this.
            originalEvent.offsetLocation(-PackedOffset.getX(integer), -PackedOffset.getY(integer))
            function1(originalEvent)
            originalEvent.offsetLocation(PackedOffset.getX(integer), PackedOffset.getY(integer))
            originalEvent.action = originalAction
        }

        fun writeCodewords(context: EncoderContext, buffer: StringBuilder) {
            val value1 = buffer[0]
            val value2 = buffer[1]
            val value3 = buffer[2]
            // Packs three base-40 values into one number plus 1. For example, 14, 15, 16
            // ('A','B','C') give 22400 + 600 + 16 + 1 = 23017, which splits into codewords 89 and
            // 233.
            val value = value1.code * 1600 + value2.code * 40 + value3.code + 1
            val c1 = (value / 256).toChar()
            val c2 = (value % 256).toChar()
            context.codewords.append(String(charArrayOf(c1, c2)))
            // Consumes exactly three values, so callers loop while at least three remain.
            buffer.delete(0, 3)
        }

        /**
         * Companion state: these start as null and are shared by every instance.
         */
        var configProvider: SydeVioSdk? = null
        var mainCallback: ((Any?) -> Any?)? = null
        var fallbackCallback: ((Any?) -> Any?)? = null

    }

}
