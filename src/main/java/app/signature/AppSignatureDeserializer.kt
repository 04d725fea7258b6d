/*
 * Reads one signature entry by hand, stripping colons from the fingerprint and lower-casing it, so
 * "AB:CD:01" becomes "abcd01".
 */
package app.signature

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale

/**
 * Reads an app signature entry, normalising the SHA-256 fingerprint to lower-case hex without colons.
 */
internal class AppSignatureDeserializer : JsonDeserializer<AppSignature> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): AppSignature {
        val applicationId = json?.asJsonObject?.get("applicationId")?.asString
        val sha256 = json?.asJsonObject?.get("sha256")?.asString?.replace(":", "")
            ?.lowercase(Locale.getDefault())

        // A missing field, a null element, or a fingerprint that is empty after stripping (for
        // example ":") all end here instead of producing a partial entry.
        if (applicationId.isNullOrEmpty() || sha256.isNullOrEmpty()) {
            throw IllegalArgumentException("Your fingerprints config is wrong. Please check your fingerprints file.")
        }

        return AppSignature(applicationId, sha256)
    }
}
