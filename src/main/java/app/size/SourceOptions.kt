/*
 * Lists the accepted source type and resize mode names as fixed string constants.
 */
package app.size

object SourceOptions {
    val sourceTypes =
        listOf(
            "camera",
            "gallery",
        )
    val resizeModes =
        listOf(
            "knownSide",
            "maxWeight",
            "none",
        )
}
