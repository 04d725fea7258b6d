/*
 * Configures a kotlinx Json builder to ignore unknown keys when decoding, with one shared instance
 * for reuse.
 */
package request

import kotlinx.serialization.json.JsonBuilder

class JsonSettings : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.apply {
            this.ignoreUnknownKeys = true
        }
    }

    companion object {
        val instance = JsonSettings()
    }
}
