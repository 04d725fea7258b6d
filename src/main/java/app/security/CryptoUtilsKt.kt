/*
 * Shared helpers for StringCipher implementations: null and empty strings pass through unchanged,
 * and bytes encode as single-line Base64.
 */
package app.security

import android.util.Base64
import app.securestorage2.StringCipher

internal fun StringCipher.transformIfNotEmpty(input: String?, block: (String) -> String?): String? =
    input?.let {
        if (it.isNotEmpty()) block(it) else it
    }

fun ByteArray.encodeBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)
