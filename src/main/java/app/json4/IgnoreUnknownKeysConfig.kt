/*
 * A JSON builder setup that makes parsing tolerate keys the target lacks.
 */
package app.json4

import kotlinx.serialization.json.JsonBuilder

internal object IgnoreUnknownKeysConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
