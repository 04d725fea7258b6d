/*
 * Describes a file to share by URI and MIME type, optionally read from a map.
 */
package app.action

data class ShareFilePayload(
    val title: String? = null,
    val uri: String,
    val mimeType: String,
    val flags: Int,
) {
    /**
     * The title and flags keys are optional, with flags defaulting to 0. The uri and mime keys
     * must hold Strings or the cast throws.
     */
    constructor(map: Map<String, Any?>) : this(
        title = map["title"] as? String,
        uri = map["uri"] as String,
        mimeType = map["mime"] as String,
        flags = map["flags"] as? Int ?: 0,
    )
}
