/*
 * Static helpers in a companion object, plus a filter that accepts parameters that are not
 * malformed. They cover version gating from a remote config value, walking view trees, bit
 * packing, sRGB conversion, readable messages for smart-card status words, editing key/value pair
 * arrays, saving properties to disk, and byte, hex and 128-bit block handling. Most helpers are
 * pure and keep no state between calls. The only shared mutable state is the session manager and
 * the current fragment, both static. isAboveThreshold builds on hasEntryAbove, and
 * storePropertiesToFile calls ensureFileExists before it opens its stream.
 */
package app.util

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talbetro.vdphotoselfiecapture.api.model.Token
import app.config2.ValueResult
import app.config2.VersionDataModel
import disposables.Disposable
import io.card.payment.CardType
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.pow
import app.meltatec.session.MeltaTecSessionManager
import app.cells.host.CacheRegistry
import app.params.ParamFilter
import app.validation.MalformedCheck
import app.viewmodel.BaseViewModel

/**
 * The members of the merged AppUtils that compile; the rest (reactive-stream, reflection, HTTP
 * header and library internals on names no file holds) stands in AppUtils.2.kt, which stays on the
 * excluded list.
 */
class AppUtils : ParamFilter<Any?> {

    companion object {
        @JvmStatic
        fun isAboveThreshold(result: ValueResult?): Boolean {
            // Passing a null sdk makes hasEntryAbove compare the fixed threshold against the
            // model-wide minimum version, because no per-sdk entry normally has sdk equal to
            // Int.MAX_VALUE.
            val hasEntryAbove = hasEntryAbove(result, 374923270, null)
            // A missing result, app version, delegate or advice version reads as 0, which is never
            // above the threshold, so the method then returns false.
            val latestVersion = (result?.value?.appVersion?.delegate as VersionDataModel?)?.adviceVersion ?: 0

            // True only when the config's minimum version does not exceed the fixed threshold but
            // its advised version does.
            return !hasEntryAbove && latestVersion > 374923270
        }

        @JvmStatic
        fun hasEntryAbove(result: ValueResult?, version: Int, sdk: Int?): Boolean {
            // A null result or null chain returns false, which means nothing is above. A delegate
            // of another type makes the cast throw.
            val model = result?.value?.appVersion?.delegate as VersionDataModel? ?: return false
            val safeSdk = sdk ?: Int.MAX_VALUE
            val sdkVersions = model.bySdk
            val minVersion = if (sdkVersions != null) {
                // Picks the entry with the smallest sdk that is still at least the caller's sdk.
                // For example, with sdk 30 and entries for sdk 29 (min 5), 31 (min 8) and 33 (min
                // 9), entry 31 wins and 8 is used. If no entry qualifies, the model-wide minimum
                // applies, or 0 when it is absent.
                sdkVersions.filter { safeSdk <= it.sdk }.minByOrNull { it.sdk }?.minVersion ?: (model.minVersion ?: 0)
            } else {
                model.minVersion ?: 0
            }
            // Strictly greater: a minimum equal to version gives false.
            return minVersion > version
        }

        /** The MeltaTec session manager that the MeltaTec plugin's commands use; the app's start sets it with the plugin. */
        lateinit var session: MeltaTecSessionManager

        /**
         * Static and mutable, so every caller shares one value. It stays null until someone
         * assigns it.
         */
        @JvmField
        var currentFragment: Fragment? = null

        /**
         * Plain value equality on primitives; isEqualInt below behaves the same.
         */
        @JvmStatic
        inline fun isSameInt(a: Int, b: Int): Boolean = a == b

        @JvmStatic
        inline fun isEqualInt(a: Int, b: Int): Boolean  = a == b

        // Returns the view itself followed by all of its descendants
        @JvmStatic
        fun collectViews(view: View): ArrayList<View> {
            // A plain View is a leaf, so it yields a one-element list.
            if (view !is ViewGroup) {
                val list = ArrayList<View>()
                list.add(view)
                return list
            }
            val list = ArrayList<View>()
            list.add(view)
            // Depth-first pre-order: each child's whole subtree is appended before the next child.
            // For a group G with children A (holding C) and B, the result is [G, A, C, B].
            for (i in 0 until view.childCount) {
                val childViews = ArrayList<View>()
                childViews.addAll(collectViews(view.getChildAt(i)))
                list.addAll(childViews)
            }
            return list
        }

        @JvmStatic
        fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 0x1f

        @JvmStatic
        inline fun isValidTimeout(timeout: Long): Boolean = timeout != -1L && timeout > 0L

        @JvmStatic
        inline fun rethrowFatal(e: Throwable) {
            // Errors that signal a broken VM, a dying thread or class-linking failures are
            // rethrown. Every other throwable falls through, and the method returns normally.
            when (e) {
                is VirtualMachineError,
                is ThreadDeath,
                is LinkageError -> throw e
                else -> {

                }
            }
        }

        @JvmStatic
        inline fun clampAndStore(value: Float, store: FloatArray, index: Int): Int {
            // Values just outside [0, 1] by rounding noise snap to the bound, and anything farther
            // becomes NaN. For example, -1e-7 stores 0 and returns 1, while 1.5 stores NaN and
            // returns 0. A NaN input fails every comparison, reaches else, is stored as NaN and
            // returns 0.
            val fixed =  when {
                value < 0f -> if ( value >= -8.34465e-07f ) 0f else Float.NaN
                value > 1f -> if ( value <= 1.0000008f ) 1f else Float.NaN
                else -> value
            }
            store[index] = fixed

            // The return value is a count (1 or 0) so callers can sum how many slots got valid
            // values.
            return if (!fixed.isNaN()) 1 else 0
        }

        @JvmStatic
        fun addSuppressedCompat(throwable: Throwable, suppressed: Throwable) {
            try {
                // Looked up by reflection, so runtimes without the method throw here. Lookup
                // failures and exceptions raised inside addSuppressed are all caught and ignored.
                Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java).invoke(throwable, suppressed)
            } catch (e: Exception) {
                // Ignored
            }
        }

        @JvmStatic
        inline fun packFloatPairRaw(a: Float, b: Float): Long {
            // Raw bits keep NaN payloads exactly instead of folding them to the canonical NaN.
            val high = java.lang.Float.floatToRawIntBits(a).toLong()
            val low = java.lang.Float.floatToRawIntBits(b).toLong()
            // -1 shifted right unsigned by 31 and then by 1 equals -1 ushr 32, which is
            // 0x00000000FFFFFFFF, the same mask packFloatPair uses.
            val mask = -0x1L ushr 31 ushr 1

            // The mask is needed because toLong sign-extends. For b = -1f, whose bits are
            // 0xBF800000, the unmasked value has all high bits set and would overwrite a's half in
            // the OR.
            return high shl 32 or (low and mask)
        }

        @JvmStatic
        inline fun Float.srgbToLinear(): Float = if (this <= 0.04045f) {
            this / 12.92f
        } else {
            ((this + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()
        }

        @JvmStatic
        inline fun Float.linearToSrgb(): Float = if (this <= 0.0031308f) {
            this * 12.92f
        } else {
            (this.toDouble().pow(0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            // Both ends must be non-negative, or require throws IllegalArgumentException with both
            // values in the message.
            require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
            require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
            // Start goes in the high 32 bits and end in the low 32 bits. For start 3 and end 7 the
            // result is 0x0000000300000007.
            return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        inline fun packFloatPair(a: Float, b: Float): Long {
            val high = java.lang.Float.floatToRawIntBits(a).toLong()
            val low = java.lang.Float.floatToRawIntBits(b).toLong()

            // Same layout as packFloatPairRaw: a in the high word and b in the low word, with the
            // low word masked to stop sign extension.
            return high shl 32 or (low and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun describeStatusWord(statusWord: String): String {
            var output = ""

            // Input is first matched against exact four-hex-digit codes. Case does not matter,
            // because both the table and the later prefix checks use the upper-cased form.
            when (statusWord.uppercase(Locale.getDefault())) {
                "6200", "6400" -> output = "No information given (NV-Ram not changed)"
                "6201" -> output = "NV-Ram not changed 1."
                "6281" -> output = "Part of returned data may be corrupted"
                "6282" -> output = "End of file/record reached before reading Le bytes"
                "6283" -> output = "Selected file invalidated"
                "6284" -> output = "Selected file is not valid. FCI not formated according to ISO"
                "6285" -> output = "No input data available from a sensor on the card. No Purse Engine enslaved for R3bc"
                "62A2" -> output = "Wrong R-MAC"
                "62A4" -> output = "Card locked"
                "62F1" -> output = "Wrong C-MAC"
                "62F3" -> output = "Internal reset"
                "62F5" -> output = "Default agent locked"
                "62F7" -> output = "Cardholder locked"
                "62F8" -> output = "Basement is current agent"
                "62F9" -> output = "CALC Key Set not unblocked"
                "6300" -> output = "No information given (NV-Ram changed)"
                "6381" -> output = "File filled up by the last write. Loading/updating is not allowed."
                "6382" -> output = "Card key not supported."
                "6383" -> output = "Reader key not supported."
                "6384" -> output = "Plaintext transmission not supported."
                "6385" -> output = "Secured transmission not supported."
                "6386" -> output = "Volatile memory is not available."
                "6387" -> output = "Non-volatile memory is not available."
                "6388" -> output = "Key number not valid."
                "6389" -> output = "Key length is not correct."
                "63C0" -> output = "Verify fail, no try left."
                "63F1" -> output = "More data expected."
                "63F2" -> output = "More data expected and proactive command pending."

                "6401" -> output = "Command timeout. Immediate response required by the card."
                "6500" -> output = "No information given"
                "6501" -> output =
                    "Write error. Memory failure. There have been problems in writing or reading the EEPROM. Other hardware problems may also bring this error."
                "6581" -> output = "Memory failure"
                "6600" -> output = "Error while receiving (timeout)"
                "6601" -> output = "Error while receiving (character parity error)"
                "6602" -> output = "Wrong checksum"
                "6603" -> output = "The current DF file without FCI"
                "6604" -> output = "No SF or KF under the current DF"
                "6669" -> output = "Incorrect Encryption/Decryption Padding"

                "6700" -> output = "Wrong length (LC)"
                "6800" -> output =
                    "No information given (The request function is not supported by the card)"
                "6881" -> output = "Logical channel not supported"
                "6882" -> output = "Secure messaging not supported"
                "6883" -> output = "Last command of the chain expected"
                "6884" -> output = "Command chaining not supported"

                "6900" -> output = "No information given (Command not allowed)"
                "6901" -> output = "Command not accepted (inactive state)"
                "6981" -> output = "Command incompatible with file structure"
                "6982" -> output = "Security condition not satisfied."
                "6983" -> output = "Authentication method blocked"
                "6984" -> output = "Referenced data reversibly blocked (invalidated)"
                "6985" -> output = "Conditions of use not satisfied."
                "6986" -> output = "Command not allowed (no current EF)"
                "6987" -> output = "Expected secure messaging (SM) object missing"
                "6988" -> output = "Incorrect secure messaging (SM) data object"
                "6996" -> output = "Data must be updated again"
                "69E1" -> output = "POL1 of the currently Enabled Profile prevents this action."
                "69F0" -> output = "Permission Denied"
                "69F1" -> output = "Permission Denied – Missing Privilege"

                "6A00" -> output = "No information given (Bytes P1 and/or P2 are incorrect)"
                "6A80" -> output = "The parameters in the data field are incorrect."
                "6A81" -> output = "Function not supported"
                "6A82" -> output = "File not found"
                "6A83" -> output = "Record not found"
                "6A84" -> output = "There is insufficient memory space in record or file"
                "6A85" -> output = "Lc inconsistent with TLV structure"
                "6A86" -> output = "Incorrect P1 or P2 parameter."
                "6A87" -> output = "Lc inconsistent with P1-P2"
                "6A88" -> output = "Referenced data not found"
                "6A89" -> output = "File already exists"
                "6A8A" -> output = "DF name already exists."
                "6AF0" -> output = "Wrong parameter value"
                "6B00" -> output = "Wrong parameter(s) P1-P2"

                "6C00" -> output = "Incorrect P3 length."
                "6D00" -> output = "Instruction code not supported or invalid"
                "6E00" -> output = "Class not supported"
                "6F00" -> output =
                    "Command aborted – more exact diagnosis not possible (e.g., operating system error)."
                "6FFF" -> output = "Card dead (overuse, …)"

                "9004", "9704" -> output = "PIN not successfully verified, 3 or more PIN tries left"
                "9008" -> output = "Key/file not found"
                "9080" -> output = "Unblock Try Counter has reached zero"

                "9101" -> output = "States.activity, States.lock Status or States.lockable has wrong value"
                "9102" -> output = "Transaction number reached its limit"
                "910C" -> output = "No changes"
                "910E" -> output = "Insufficient NV-Memory to complete command"
                "911C" -> output = "Command code not supported"
                "911E" -> output = "CRC or MAC does not match data"
                "9140" -> output = "Invalid key number specified"
                "917E" -> output = "Length of command string invalid"
                "919D" -> output = "Not allow the requested command"
                "919E" -> output = "Value of the parameter invalid"
                "91A0" -> output = "Requested AID not present on PICC"
                "91A1" -> output = "Unrecoverable error within application"
                "91AE" -> output = "Authentication status does not allow the requested command"
                "91AF" -> output = "Additional data frame is expected to be sent"
                "91BE" -> output = "Out of boundary"
                "91C1" -> output = "Unrecoverable error within PICC"
                "91CA" -> output = "Previous Command was not fully completed"
                "91CD" -> output = "PICC was disabled by an unrecoverable error"
                "91CE" -> output = "Number of Applications limited to 28"
                "91DE" -> output = "File or application already exists"
                "91EE" -> output = "Could not complete NV-write operation due to loss of power"
                "91F0" -> output = "Specified file number does not exist"
                "91F1" -> output = "Unrecoverable error within file"

                "9210" -> output = "Insufficient memory. No more storage available."
                "9240" -> output = "Writing to EEPROM not successful."
                "9301" -> output = "Integrity error"
                "9302" -> output = "Candidate S2 invalid"
                "9303" -> output = "Application is permanently locked"

                "9400" -> output = "No EF selected."
                "9401" -> output = "Candidate currency code does not match purse currency"
                "9402" -> output = "Candidate amount too high / Address range exceeded."
                "9403" -> output = "Candidate amount too low"
                "9404" -> output = "FID not found, record not found or comparison pattern not found."
                "9405" -> output = "Problems in the data field"
                "9406" -> output = "Required MAC unavailable"
                "9407" -> output = "Bad currency : purse engine has no slot with R3bc currency"
                "9408" -> output = "Selected file type does not match command."

                "9580" -> output = "Bad sequence"
                "9681" -> output = "Slave not found"
                "9700" -> output = "PIN blocked and Unblock Try Counter is 1 or 2"
                "9702" -> output = "Main keys are blocked"
                "9784" -> output = "Base key"
                "9785" -> output = "Limit exceeded – C-MAC key"
                "9786" -> output = "SM error – Limit exceeded – R-MAC key"
                "9787" -> output = "Limit exceeded – sequence counter"
                "9788" -> output = "Limit exceeded – R-MAC length"
                "9789" -> output = "Service not available"

                "9802" -> output = "No PIN defined."
                "9804" -> output = "Access conditions not satisfied, authentication failed."
                "9835" -> output = "ASK RANDOM or GIVE RANDOM not executed."
                "9840" -> output = "PIN verification not successful."
                "9850" -> output = "INCREASE or DECREASE could not be executed because a limit has been reached."
                "9862" -> output = "Authentication Error, application specific (incorrect MAC)"

                "9900" -> output = "1 PIN try left"
                "9904" -> output = "PIN not successfully verified, 1 PIN try left"
                "9985" -> output = "Wrong status – Cardholder lock"
                "9986" -> output = "Missing privilege"
                "9987" -> output = "PIN is not installed"
                "9988" -> output = "Wrong status – R-MAC state"

                "9A00" -> output = "2 PIN try left"
                "9A04" -> output = "PIN not successfully verified, 2 PIN try left"
                "9A71" -> output = "Wrong parameter value – Double agent AID"
                "9A72" -> output = "Wrong parameter value – Double agent Type"

                "9D05" -> output = "Incorrect certificate type"
                "9D07" -> output = "Incorrect session data size"
                "9D08" -> output = "Incorrect DIR file record size"
                "9D09" -> output = "Incorrect FCI record size"
                "9D0A" -> output = "Incorrect code size"
                "9D10" -> output = "Insufficient memory to load application"
                "9D11" -> output = "Invalid AID"
                "9D12" -> output = "Duplicate AID"
                "9D13" -> output = "Application previously loaded"
                "9D14" -> output = "Application history list full"
                "9D15" -> output = "Application not open"
                "9D17" -> output = "Invalid offset"
                "9D18" -> output = "Application already loaded"
                "9D19" -> output = "Invalid certificate"
                "9D1A" -> output = "Invalid signature"
                "9D1B" -> output = "Invalid KTU"
                "9D1D" -> output = "MSM controls not set"
                "9D1E" -> output = "Application signature does not exist"
                "9D1F" -> output = "KTU does not exist"
                "9D20" -> output = "Application not loaded"
                "9D21" -> output = "Invalid Open command data length"
                "9D30" -> output = "Check data parameter is incorrect (invalid start address)"
                "9D31" -> output = "Check data parameter is incorrect (invalid length)"
                "9D32" -> output = "Check data parameter is incorrect (illegal memory check area)"
                "9D40" -> output = "Invalid MSM Controls ciphertext"
                "9D41" -> output = "MSM controls already set"
                "9D42" -> output = "Set MSM Controls data length less than 2 bytes"
                "9D43" -> output = "Invalid MSM Controls data length"
                "9D44" -> output = "Excess MSM Controls ciphertext"
                "9D45" -> output = "Verification of MSM Controls data failed"
                "9D50" -> output = "Invalid MCD Issuer production ID"
                "9D51" -> output = "Invalid MCD Issuer ID"
                "9D52" -> output = "Invalid set MSM controls data date"
                "9D53" -> output = "Invalid MCD number"
                "9D60" -> output = "MAC verification failed"
                "9D61" -> output = "Maximum number of unblocks reached"
                "9D62" -> output = "Card was not blocked"
                "9D63" -> output = "Crypto functions not available"
                "9D64" -> output = "No application loaded"

                "9E00" -> output = "PIN not installed"
                "9E04" -> output = "PIN not successfully verified, PIN not installed"
                "9F00" -> output = "PIN blocked and Unblock Try Counter is 3"
                "9F04" -> output = "PIN not successfully verified, PIN blocked and Unblock Try Counter is 3"

                else -> output = ""
            }
            // Second pass: pattern codes whose last digits carry a value. For example, "63C2" is
            // not in the table and gives "Verify fail, 2 tries left", and "6C1A" names 1A as the
            // correct Le.
            if (output.isEmpty()) {
                // Inputs shorter than four characters make the character index or substring throw.
                // The exception is printed and output stays empty, so the next pass still runs.
                try {
                    val upperCase = statusWord.uppercase(Locale.getDefault())
                    if (upperCase.startsWith("62C")) {
                        output = String.format("Counter at %s", upperCase[3])
                    } else if (upperCase.startsWith("63C")) {
                        output = String.format("Verify fail, %s tries left", upperCase[3])
                    } else if (upperCase.startsWith("67")) {
                        output = String.format("length incorrect %s", upperCase.substring(2, 4))
                    } else if (upperCase.startsWith("6B")) {
                        output = String.format("Reference %s incorrect ", upperCase.substring(2, 4))
                    } else if (upperCase.startsWith("6C")) {
                        output = String.format(
                            "Bad length value in Le; "
                                    + "\u2018%s\u2019"
                                    + " is the correct Le",
                            upperCase.substring(2, 4)
                        )
                    } else if (upperCase.startsWith("6D")) {
                        output = String.format("Instruction code %s not programmed or invalid", upperCase.substring(2, 4))
                    } else if (upperCase.startsWith("6E")) {
                        output = String.format("Instruction class %s not supported", upperCase.substring(2, 4))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Third pass: class-only fallbacks by first byte. Because a four-character "6C.." is
            // already handled above, "Wrong length Le" comes only from short input such as "6C",
            // where the substring threw.
            if (output.isEmpty()) {
                val upperCase = statusWord.uppercase(Locale.getDefault())
                if (upperCase.startsWith("68")) {
                    output = "Functions in CLA not supported"
                } else if (upperCase.startsWith("69")) {
                    output = "Command not allowed"
                } else if (upperCase.startsWith("6A")) {
                    output = "Wrong parameter(s) P1-P2"
                } else if (upperCase.startsWith("6C")) {
                    output = "Wrong length Le"
                } else if (upperCase.startsWith("6F")) {
                    output = "Internal exception"
                }
            }
            // if output is still empty, return a generic message
            if (output.isEmpty()) {
                // Reached for codes no pass recognises, including an empty string, which yields
                // "Unknown error: ".
                return "Unknown error: $statusWord"
            }
            return output
        }

        // Element [row, column] of the product of two 4x4 matrices
        @JvmStatic
        fun dot(matrix: FloatArray, row: Int, column: Int, other: FloatArray): Float {
            // Both arrays are 4x4 matrices in row-major order, 16 elements each. The row of matrix
            // starts at row * 4, and the column of other is read with a stride of 4. For example,
            // row 1 and column 2 multiply matrix[4..7] by other[2], other[6], other[10] and
            // other[14].
            val rowStart = row * 4
            val first = matrix[rowStart] * other[column]
            val second = matrix[rowStart + 1] * other[4 + column] + first
            val third = matrix[rowStart + 2] * other[8 + column] + second
            return matrix[rowStart + 3] * other[12 + column] + third
        }

        @JvmStatic
        inline fun Array<out Any?>.insertPair(position: Int, key: Any?, value: Any?): Array<Any?> {
            // The array holds keys and values interleaved, and position should be 0..size. For
            // [k0, v0, k1, v1] with position 2, the result is [k0, v0, K, V, k1, v1].
            val newArray = arrayOfNulls<Any?>(size + 2)

            copyInto(newArray, endIndex = position)

            // Shifts the tail right by two, leaving the gap at position and position + 1 for the
            // new pair.
            copyInto(newArray, position + 2, position, size)

            newArray[position] = key
            newArray[position + 1] = value

            return newArray
        }

        @JvmStatic
        inline fun Array<out Any?>.removePair(position: Int): Array<Any?> {
            // Drops the pair at position and position + 1. The receiver needs at least two
            // elements, or the new size is negative and array creation throws.
            val newArray = arrayOfNulls<Any?>(size - 2)

            copyInto(newArray, endIndex = position)
            copyInto(newArray, position, position + 2, size)

            return newArray
        }

        @JvmStatic
        inline fun Array<out Any?>.removeElement(position: Int): Array<Any?> {
            val newArray = arrayOfNulls<Any?>(size - 1)

            copyInto(newArray, endIndex = position)
            copyInto(newArray, position, position + 1, size)

            return newArray
        }

        @JvmStatic
        inline fun Properties.storePropertiesToFile(file: File) {
            // Creates the file and its parent directories first, then writes the properties with
            // no header comment. Any I/O failure is swallowed by runCatching, so the caller gets
            // no signal that the save failed.
            runCatching {
                ensureFileExists(file)
                FileOutputStream(file).use { outputStream ->
                    this.store(outputStream, null)
                }
            }
        }

        @JvmStatic
        inline fun AtomicLong.addRequestedCapped(n: Long) {
            var r: Long
            var u: Long
            do {
                r = get()
                if (r == Long.MAX_VALUE) {
                    return
                }
                u = r + n
                // Overflow wraps to a negative number, which is capped to MAX. For example, MAX -
                // 5 plus 10 stores MAX.
                if (u < 0) {
                    u = Long.MAX_VALUE
                }
            } while (!compareAndSet(r, u))
        }

        @JvmStatic
        inline fun constantTimeEquals(a: ByteArray, b: ByteArray): Boolean {
            // A size mismatch returns at once. Only the contents of equal-length arrays go through
            // the fixed-length loop.
            if (a.size != b.size) {
                return false
            }
            var compare = 0
            for (i in a.indices) {
                // We use the xor operation on the two bytes to extract the differing bits.
                // Then we combine all differing bits into a set using the bitwise-or operator.
                // This loop contains no branches and hence always takes constant time.
                compare = compare or (a[i].toInt() xor b[i].toInt())
            }
            // Any differing bit leaves compare nonzero. For example, 0x0F against 0x0E gives xor
            // 0x01, so the result is false.
            return compare == 0
        }

        @JvmStatic
        fun splitWeights(weights: FloatArray, fraction: Float) {
            if (fraction <= 0.5f) {
                weights[0] = 1.0f - fraction * 2.0f
                weights[1] = 0.0f
            } else {
                weights[0] = 0.0f
                weights[1] = fraction * 2.0f - 1.0f
            }
        }

        @JvmStatic
        inline fun ensureFileExists(file: File) {
            // Because this function and runCatching are inline, the return on an existing file
            // leaves ensureFileExists itself. Exceptions from creating the file or directories are
            // swallowed.
            runCatching {
                if (file.exists())
                    return

                val parentFile = file.parentFile
                if (parentFile != null && parentFile.exists()) {
                    file.createNewFile()
                } else {
                    // With a null parent (a bare relative name), null != false is true, so the
                    // file is created directly. If mkdirs returns false, file creation is skipped.
                    parentFile?.mkdirs() != false && file.createNewFile()
                }
            }
        }

        @JvmStatic
        inline fun doubleBlock(value: ByteArray): ByteArray {
            require(value.size == 16) {
                "value must be a block."
            }

            val result = ByteArray(16)
            for (n in 0 until 16) {
                // Masking with 0xFE drops the sign-extended bits of the byte and leaves the freed
                // low bit clear.
                var c = ((value[n].toInt() shl 1) and 0xFE).toByte()
                if (n < 15) {
                    // Carries the top bit of the next byte into this byte's low bit. The last byte
                    // has no next byte, so it gets no carry.
                    c = (c.toInt() or ((value[n + 1].toInt() shr 7) and 0x01)).toByte()
                }
                result[n] = c
            }
            // An arithmetic shift of the first byte gives -1 when its top bit is set and 0
            // otherwise, so k is 0x87 or 0. For value[0] = 0x80 with all other bytes zero,
            // result[15] becomes 0x87.
            val k = (value[0].toInt() shr 7) and 0x87
            result[15] = (result[15].toInt() xor k).toByte()

            return result
        }

        @JvmStatic
        @Suppress("MagicNumber")
        fun hexToBytes(hex: String?) : ByteArray {
            if (hex == null) {
                // A null input gives an empty array rather than an exception.
                return ByteArray(0)
            }
            // Remove spaces
            val hexWithoutSpaces = hex.replace(" ", "")
            // Add padding if necessary
            val hexWithPadding = if (hexWithoutSpaces.length % 2 == 1) "0$hexWithoutSpaces" else hexWithoutSpaces
            // After padding the length is even, so reading i + 1 stays in range. For example,
            // "ABC" becomes "0ABC", which gives [0x0A, 0xBC].
            val len = hexWithPadding.length
            val bytes = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                bytes[i / 2] = (
                        (Character.digit(hexWithPadding[i], 16) shl 4) + Character.digit(
                            hexWithPadding[i + 1],
                            16
                        )
                        ).toByte()
                i += 2
            }
            return bytes
        }

        @JvmStatic
        inline fun bytesToHex(bytes: ByteArray?): String {
            if (bytes == null) return ""
            // Output is upper-case with two characters per byte and no separators, so hexToBytes
            // reads it back.
            val hexArray = "0123456789ABCDEF".toCharArray()
            val hexChars = CharArray(bytes.size * 2)
            for (j in bytes.indices) {
                // Masking undoes sign extension, so byte -1 becomes 255 and prints as "FF".
                val v = bytes[j].toInt() and 0xFF
                hexChars[j * 2] = hexArray[v ushr 4]
                hexChars[j * 2 + 1] = hexArray[v and 0x0F]
            }
            return String(hexChars)
        }
    }

    /**
     * Accepts the params when they are not malformed. The cast requires a non-null MalformedCheck,
     * and any other value, including null, makes it throw.
     */
    override fun accept(params: Any?): Boolean = !(params as MalformedCheck).isMalformed()
}
