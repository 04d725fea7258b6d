/*
 * Gathers unrelated helpers on one singleton that also implements six callback interfaces: a
 * supplier, a frame-counter visitor, a start-parameter filter, a Customer parser, a component
 * factory and a failure listener. Beside them are bitmap creation split by API level, a Poly1305
 * tag kept in five 26-bit limbs, index and range guards, a list joiner, text constraint sizing and
 * initials. No method reads the object's fields. Only the MAC calls other members, the two
 * little-endian helpers.
 */
package app.user

import android.graphics.Bitmap
import android.location.LocationManager
import android.os.Build
import android.util.DisplayMetrics
import analysis.context.ContextVisitor
import analysis.context.FrameCounters
import app.config2.VersionOperative
import app.cytedor.NaturalAuthenticator
import app.json5.StringObjectMapTokenAlt
import app.util.functional.ValueSupplier
import cleanup.CleanerLoop
import cleanup.CleanupHook
import cleanup.CleanupReference
import cleanup.ResourceCleaner
import colorspace.ColorSpecs
import com.rensatec.meltatec.data.params.StartParam
import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.component.dm.customer.domain.model.mx.Avatars
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.Gson
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import constraints.ConstraintFactory
import constraints.PackedConstraints
import detection.DetectionMode
import graphics.Api26Bitmaps
import graphics.BitmapConfigs
import graphics.BitmapImage
import app.params.ParamFilter
import parsing.ResponseParser
import torrinor.flow.SharedState
import text.Overflow
import units.PixelMath

object AppUtils : ValueSupplier<Unit>, ContextVisitor<FrameCounters>, ParamFilter<StartParam>, ResponseParser<Customer>, ComponentFactory<Any>, OnFailureListener {

    @JvmField
    var flag = false
    @JvmField
    var locationManager: LocationManager? = null
    @JvmField
    var sharedState: SharedState? = null
    @JvmField
    var label: String? = null

    /**
     * The FIDO client of the page's FIDO commands, which the FIDO plugin's definition
     * (app.di7.BiometricsPolicyFactory) sets; read before that, it throws.
     */
    lateinit var naturalAuthentication: NaturalAuthenticator

    /**
     * Below API 26 the bitmap comes from Bitmap.createBitmap with the config mapped from format,
     * and alpha is then switched on. From API 26 Api26Bitmaps gets the raw format and the standard
     * color space instead, so config only feeds the older path.
     */
    fun createBitmap(width: Int, height: Int, format: Int): BitmapImage {
        val colorSpace = ColorSpecs.standard
        val config = BitmapConfigs.toConfig(format)
        val bitmap: Bitmap

        if (Build.VERSION.SDK_INT >= 26) {
            bitmap = Api26Bitmaps.create(width, height, format, true, colorSpace)
        } else {
            bitmap = Bitmap.createBitmap(null as DisplayMetrics?, width, height, config)
            bitmap.setHasAlpha(true)
        }
        return BitmapImage(bitmap)
    }

    override fun get() = Unit

    override fun onFailure(exception: Exception) {
        // Nothing to do on failure.
    }

    override fun visit(context: FrameCounters) {
        // Only steps in XML mode while unlocked. For example, with offset 10, step 4 and minOffset
        // 3, the offset goes to 6, then to 2, and 2 falls back to resetOffset.
        if (context.detectionMode == DetectionMode.XML && !context.isLocked) {
            context.offset = context.offset - context.step
            // Below the lower bound the offset falls back to its reset value.
            if (context.offset < context.minOffset) {
                context.offset = context.resetOffset
            }
        }
    }

    /**
     * Registers a CleanupReference to the cleaner itself, with a hook, in the cleaner's own
     * reference list. It then starts a daemon thread that runs CleanerLoop over the same queue and
     * list, so the thread does not hold the JVM open. Each call starts another thread.
     */
    override fun create(container: ComponentContainer): Any {
        val cleaner = ResourceCleaner()
        val hook = CleanupHook()
        val queue = cleaner.queue
        val references = cleaner.references
        references.add(CleanupReference(cleaner, queue, references, hook))
        val runnable: Runnable = CleanerLoop(0, queue, references)
        val thread = Thread(runnable, "MlKitCleaner")
        thread.setDaemon(true)
        thread.start()
        return cleaner
    }

    /**
     * Passes only when both cid and wuptUrl are non-null. Their contents are not checked.
     */
    override fun accept(params: StartParam): Boolean {
        return params.cid != null && params.wuptUrl != null
    }

    /**
     * A missing "android" key or a non-Double value gives 0. A fraction is cut toward zero, so 3.9
     * gives 3.
     */
    fun parseAndroid(json: Map<*, *>): VersionOperative {
        val n = json["android"] as? Double
        val v = n ?: 0.0
        return VersionOperative(v.toInt())
    }

    /**
     * Takes the first entry of the "data" list as the customer. Its raw "avatars" value is written
     * back to JSON and read as Avatars. A missing "data" key, a non-list value or an empty list
     * throws rather than returning.
     */
    override fun parse(json: String): Customer {
        val gson = Gson()
        val elements = gson.fromJson<Map<*, *>>(json, StringObjectMapTokenAlt().type)
        val properties = elements["data"] as List<Any?>
        val customerJson = properties[0] as Map<String, Any?>
        val customer = customerJson.toMutableMap()
        val avatarsElements = customer["avatars"]
        val avatarsObject = gson.fromJson(gson.toJson(avatarsElements), Avatars::class.java)
        customer["avatars"] = avatarsObject
        return Customer(customer)
    }

    /**
     * The "and 255" stops negative bytes from sign-extending. The final mask undoes toLong's sign
     * extension when the top byte is 0x80 or more, so the result lies in 0..4294967295.
     */
    fun readUnsignedInt(offset: Int, bytes: ByteArray): Long {
        // Reads four bytes from offset as little-endian unsigned; for bytes 01 02 03 04 the result is
        // 0x04030201. Needs offset+3 inside the array.
        return (((((((bytes[offset+3].toInt() and 255) shl 24) or (bytes[offset].toInt() and 255)) or ((bytes[offset + 1].toInt() and 255) shl 8)) or ((bytes[offset + 2].toInt() and 255) shl 16)).toLong()) and 0xFFFFFFFFL)
    }

    /**
     * Key bytes 0..15 give r and bytes 16..31 give s. The tag is (sum of blocks times powers of r,
     * mod 2^130-5, plus s) mod 2^128. An empty msg leaves h at 0, so the tag equals key bytes
     * 16..31.
     */
    fun poly1305Mac(key: ByteArray, msg: ByteArray): ByteArray {
        if (key.size != 32) { throw IllegalArgumentException("The key length in bytes must be 32.") }

        // Each limb takes 26 bits, starting at bits 0, 26, 52, 78 and 104. The masks also clear
        // the bits Poly1305 clamps in r.
        val r0 = readUnsignedInt(0, key) and 0x3ffffff
        val r1 = (readUnsignedInt(3, key) shr 2) and 0x3ffff03
        val r2 = (readUnsignedInt(6, key) shr 4) and 0x3ffc0ff
        val r3 = (readUnsignedInt(9, key) shr 6) and 0x3f03fff
        val r4 = (readUnsignedInt(12, key) shr 8) and 0x00fffff

        // The factor is 5 because 2^130 is 5 mod p. A product term that reaches limb 5 or above
        // therefore wraps to the low limbs times 5.
        val s1 = r1 * 5L
        val s2 = r2 * 5L
        val s3 = r3 * 5L
        val s4 = r4 * 5L

        var h0: Long = 0
        var h1: Long = 0
        var h2: Long = 0
        var h3: Long = 0
        var h4: Long = 0

        var tmp = ByteArray(17)
        var offset = 0
        while (offset < msg.size) {
            val length = Math.min(16, msg.size - offset)
            msg.copyInto(destination = tmp, destinationOffset = 0, startIndex = offset, endIndex = offset + length)
            // The 0x01 after the data sets the block's length, so trailing zero bytes still change
            // the tag. Zero-filling the rest of tmp clears stale bytes from the previous block.
            tmp[length] = 1
            if (length != 16) {
                tmp.fill(element = 0, fromIndex = length + 1, toIndex = tmp.size)
            }

            h0 += readUnsignedInt(0, tmp) and 0x3ffffff
            h1 += (readUnsignedInt(3, tmp) shr 2) and 0x3ffffff
            h2 += (readUnsignedInt(6, tmp) shr 4) and 0x3ffffff
            h3 += (readUnsignedInt(9, tmp) shr 6) and 0x3ffffff
            // For a full block the marker sits in tmp[16]; shifted by 24 within limb 4, it lands
            // at 2^128.
            h4 += ((readUnsignedInt(12, tmp) shr 8) and 0x3ffffff) + (((tmp[16].toInt() shl 24).toLong()) and 0xFFFFFFFFL)

            // Computes h*r mod p limb by limb; each dN also takes the bits above 26 carried out of
            // d(N-1).
            val d0 = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1
            val d1 = h0 * r1 + h1 * r0 + h2 * s4 + h3 * s3 + h4 * s2 + (d0 shr 26)
            val d2 = h0 * r2 + h1 * r1 + h2 * r0 + h3 * s4 + h4 * s3 + (d1 shr 26)
            val d3 = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * s4 + (d2 shr 26)
            val d4 = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0 + (d3 shr 26)

            h0 = d0 and 0x3ffffff
            h1 = d1 and 0x3ffffff
            h2 = d2 and 0x3ffffff
            h3 = d3 and 0x3ffffff
            h4 = d4 and 0x3ffffff

            // The carry out of limb 4 is worth 2^130, which is 5 mod p, so it re-enters at limb 0.
            h0 = h0 + 5 * (d4 shr 26)
            h1 += h0 shr 26
            h0 = h0 and 0x3ffffff

            offset += 16
        }

        // After the loop, a full carry pass brings every limb below 2^26.
        h2 += h1 shr 26
        h1 = h1 and 0x3ffffff
        h3 += h2 shr 26
        h2 = h2 and 0x3ffffff
        h4 += h3 shr 26
        h3 = h3 and 0x3ffffff
        h0 += 5 * (h4 shr 26)
        h1 += h0 shr 26
        h0 = h0 and 0x3ffffff
        h4 = h4 and 0x3ffffff

        // g is h + 5 - 2^130, which is h - p; subtracting 67108864 (2^26) from the top limb
        // removes 2^130. g4 is negative exactly when h < p.
        val g0 = h0 + 5
        val g1 = h1 + (g0 shr 26)
        val g2 = h2 + (g1 shr 26)
        val g3 = h3 + (g2 shr 26)
        val g4 = h4 + (g3 shr 26) - 67108864

        // All ones when g4 went negative: then h is kept, otherwise g is taken.
        val mask = g4 shr 63
        h0 = (h0 and mask) or (g0 and 0x3ffffff and mask.inv())
        h1 = (h1 and mask) or (g1 and 0x3ffffff and mask.inv())
        h2 = (h2 and mask) or (g2 and 0x3ffffff and mask.inv())
        h3 = (h3 and mask) or (g3 and 0x3ffffff and mask.inv())
        h4 = (h4 and mask) or (g4 and mask.inv())

        // Repacks the five 26-bit limbs into four 32-bit words. The masks below drop any bits
        // above 32.
        val f0 = h0 or (h1 shl 26)
        val f1 = (h1 shr 6) or (h2 shl 20)
        val f2 = (h2 shr 12) or (h3 shl 14)
        val f3 = (h3 shr 18) or (h4 shl 8)

        // Adds s word by word, carrying each sum's bits above 32 into the next word.
        // writeLittleEndianInt keeps only the low 32 bits, and the last carry is dropped, which
        // gives the mod 2^128.
        val t = readUnsignedInt(16, key) + (f0 and 0xFFFFFFFFL)
        val result = ByteArray(16)
        writeLittleEndianInt(t, result, 0)

        val u = readUnsignedInt(20, key) + (f1 and 0xFFFFFFFFL) + (t shr 32)
        writeLittleEndianInt(u, result, 4)
        val v = readUnsignedInt(24, key) + (f2 and 0xFFFFFFFFL) + (u shr 32)
        writeLittleEndianInt(v, result, 8)
        val w = readUnsignedInt(28, key) + (f3 and 0xFFFFFFFFL) + (v shr 32)
        writeLittleEndianInt(w and 0xFFFFFFFFL, result, 12)

        return result
    }

    /**
     * Writes the low 32 bits of value as four little-endian bytes starting at offset.
     */
    fun writeLittleEndianInt(value: Long, bytes: ByteArray, offset: Int) {
        var tmp = value
        for (index in 0..3) {
            bytes[offset + index] = (tmp and 0xFFL).toByte()
            tmp = tmp shr 8
        }
    }

    /**
     * Values 0 through 14 return the next integer, so 7 gives 8. Negative input gives 0.
     */
    fun nextUserUuid(value: Int): Int {
        when (value) {
            0 -> return 1
            1 -> return 2
            2 -> return 3
            3 -> return 4
            4 -> return 5
            5 -> return 6
            6 -> return 7
            7 -> return 8
            8 -> return 9
            9 -> return 10
            10 -> return 11
            11 -> return 12
            12 -> return 13
            13 -> return 14
            14 -> return 15
            16 -> return 17
            else -> return 0
        }
    }

    /**
     * With size 3, index 3 fails here but passes checkPosition, which also allows the end
     * position.
     */
    fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    fun checkPosition(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Bounds are checked before order. So (-1, 2, 3) throws IndexOutOfBoundsException, while (3,
     * 2, 3) throws IllegalArgumentException. A fromIndex past size is caught by the order check,
     * since toIndex is at most size.
     */
    fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    fun isSameInt(left: Int, right: Int): Boolean {
        return left == right
    }

    fun isSameValue(left: Int, right: Int): Boolean {
        return left == right
    }

    /**
     * The separator is appended before the limit test, so [a, b, c] with limit 2 gives "a, b,
     * ...". A negative limit never truncates, and an empty list gives prefix plus postfix.
     */
    fun <T> joinToString(
        list: List<T>,
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((T) -> CharSequence)? = null
    ): String {
        val buffer = StringBuilder()
        buffer.append(prefix)
        var count = 0;
        for (element in list) {
            if (++count > 1) buffer.append(separator)
            if (limit < 0 || count <= limit) {
                if (transform != null) buffer.append(transform(element))
                else buffer.append(element.toString())
            } else {
                break
            }
        }
        if (limit in 0 ..< count) buffer.append(truncated)
        buffer.append(postfix)
        return buffer.toString()
    }

    /**
     * Width becomes unbounded when neither softWrap nor overflow mode 2 applies, or when the
     * constraints have no bounded width. When min and max width differ, the intrinsic width in
     * pixels is clamped between them. For example, min 100, max 500 and 40 px gives 100.
     */
    fun constrainSize(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
        var maxWidth = if ((!softWrap && !Overflow.matches(overflow, 2)) || !PackedConstraints.hasBoundedWidth(constraints)) {
            Int.MAX_VALUE
        } else {
            PackedConstraints.maxWidth(constraints)
        }
        if (PackedConstraints.minWidth(constraints) != maxWidth) {
            maxWidth = PixelMath.toPx(maxIntrinsicWidth).coerceIn(PackedConstraints.minWidth(constraints), maxWidth)
        }
        val maxHeight = PackedConstraints.maxHeight(constraints)
        // This is always 0. When width is unbounded, the height limit is asked for width 0.
        val minWidth = Math.min(0, 262142)
        val width = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
        val heightLimit = ConstraintFactory.maxHeightFor(if (width == Int.MAX_VALUE) minWidth else width)
        val height = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
        return ConstraintFactory.create(minWidth, width, Math.min(heightLimit, 0), height)
    }

    /**
     * The initials an avatar shows for a name: the first letter of each word (digits and symbols
     * dropped), uppercased and capped at two, so "mary-jo van dyke" gives "MV".
     */
    fun String.getInitials(): String = split(" ")
        .map { word -> word.filter { it.isLetter() } }
        .filter { it.isNotEmpty() }
        .map { it.first() }
        .joinToString("")
        .uppercase()
        .take(2)
}
