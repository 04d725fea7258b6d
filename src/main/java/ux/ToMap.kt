package ux

/**
 * A configuration value read as the map of settings it holds (the nested "config" entry of a
 * consumer's gateway configuration).
 */
@Suppress("UNCHECKED_CAST")
fun Any.toMap(): Map<String, Any> = LinkedHashMap(this as Map<String, Any>)
