package app.network

import app.util.AppUtils
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef
import e1.i_2
import qa0.n_2
import user.storage.NativeListModalHelper
import node.chain.u0_2
import we0.g_2
import we0.j_2
import we0.k_2
import java.io.File
import java.nio.ByteBuffer

// The rest of the merged class MiscCodecHelper (MiscCodecHelper.kt holds the members that compile):
// library internals on obfuscated names that the served libraries do not expose.
class MiscCodecHelper : ab0.a_2, yb0.d_2, g_2, k_2, zzef, n_2 {

    override fun b(stage: yb0.m_2) {
    }

    override fun c(target: Any?, temp2: ArrayList<*>, base: ArrayList<*>): Array<Any?> {
        return AppUtils.invokeMethod(target, "makePathElements", Array<Any>::class.java, List::class.java, temp2) as Array<Any?>
    }

    override fun d(previousClassLoader: ClassLoader, codePath: File, libPath: File, devices: Boolean): Boolean {
        return j_2.c(previousClassLoader, codePath, libPath, devices, jo.v_2(0), "zip", i4.c_2(4))
    }

    override fun f(classLoader: ClassLoader, requiredConvs: HashSet<*>) {
        j_2.b(classLoader, requiredConvs)
    }

    companion object {
        @JvmField
        var sharedCache: z00.e_2? = null

        @JvmStatic
        fun scaleSize(originalSize: Long, scaleFactor: Long): Long {
            // An unspecified factor is rejected before its bits are read as floats.
            if (scaleFactor == u0_2.a) {
                u1.a_2.b("ScaleFactor is unspecified")
                throw NullPointerException()
            }
            // The high 32 bits of scaleFactor hold the horizontal float, the low 32 bits the
            // vertical one.
            val calculatedWidth = i_2.d(originalSize) * Float.fromBits((scaleFactor shr 32).toInt())
            if (scaleFactor == u0_2.a) {
                u1.a_2.b("ScaleFactor is unspecified")
                throw NullPointerException()
            }
            val calculatedHeight = i_2.b(originalSize) * Float.fromBits((scaleFactor and 0xFFFFFFFFL).toInt())
            return NativeListModalHelper.packFloats(calculatedWidth, calculatedHeight)
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            // The first float goes in the high 32 bits; masking keeps the second's sign bit from
            // spreading.
            val packed = (v1 shl 32) or (v2 and 0xFFFFFFFFL)
            // Reading this field loads its class first.
            u0_2.b
            return packed
        }
    }
}
