/*
 * Reads a version from a stream and tests it against CURRENT_VERSION to decide whether a package
 * fragment may be parsed.
 */
package app.builtins.io

import java.io.DataInputStream
import java.io.InputStream
import qr0.a_2

class BuiltinsMetadataVersion(vararg numbers: Int) : a_2(*numbers) {

    fun isCompatibleWithCurrentCompilerVersion(): Boolean {
        val ourVersion = CURRENT_VERSION
        // A zero b needs the current b to be zero and an equal c; otherwise b must match and c may
        // not exceed the current c.
        return if (b == 0) {
            ourVersion.b == 0 && c == ourVersion.c
        } else {
            b == ourVersion.b && c <= ourVersion.c
        }
    }

    companion object {
        val CURRENT_VERSION = BuiltinsMetadataVersion(1, 0, 7)

        init {
            // An empty version is created here; the instance is not kept.
            BuiltinsMetadataVersion()
        }

        fun readFrom(stream: InputStream): BuiltinsMetadataVersion {
            val input = DataInputStream(stream)
            val total = input.readInt()
            // A count of zero or less gives an empty range, so no more ints are read.
            val versions = (1..total).map { input.readInt() }.toIntArray()
            return BuiltinsMetadataVersion(*versions)
        }
    }
}
