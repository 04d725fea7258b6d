/*
 * Reads the version header, then parses the fragment from the rest of the same stream only when
 * that version is compatible.
 */
package app.builtins.io

import java.io.InputStream
import or0.l_2
import app.builtins.io.b_2
import vr0.e_2

fun InputStream.readBuiltinsPackageFragment(): Pair<l_2?, BuiltinsMetadataVersion> {
    use {
        val version = BuiltinsMetadataVersion.readFrom(it)
        val packageFragment = if (version.isCompatibleWithCurrentCompilerVersion()) {
            val registry = e_2.newInstance()
            b_2.registerAllExtensions(registry)
            l_2.parseFrom(it, registry)
        } else {
            null
        }
        return packageFragment to version
    }
}
