/*
 * Typed log payload view; throws if level or message casts fail.
 */
package logging3

data class LocalTracerObject(
    val map: Map<String, Any>
) {
    val level: Int = map["level"] as Int
    val tag: String? = map["tag"] as String?
    val message: String = map["message"] as String
}
