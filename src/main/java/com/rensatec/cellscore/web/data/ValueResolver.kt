/*
 * Walks a value recursively: strings starting with "@global/" are looked up in the constructor's
 * map by a slash-separated path, maps and lists are resolved entry by entry, and any other value
 * is returned unchanged.
 */
package com.rensatec.cellscore.web.data

class ValueResolver(val values: Map<String, Any?> = emptyMap()) {

    fun resolve(values: Map<String, Any?>, value: Any?): Any? {
        return when (value) {
            is String -> if (value.startsWith("@global/")) {
                // The full string is the key into the values passed to resolve. A String found
                // there becomes an extra path segment. For example, "@global/user" mapped to
                // "name" gives "user/name", which reads this.values["user"]["name"]. A missing key
                // yields null, and a non-map reached midway is returned as it is.
                value.let { key ->
                    (values[key] as String?)?.let { "$key/$it" } ?: key
                }.replace("@global/", "")
                    .split('/')
                    .fold(this.values as Any?) { any, item ->
                        when (any) {
                            is Map<*, *> -> any[item]
                            else -> any
                        }
                    }
            } else value

            is Map<*, *> -> resolveMap(value as Map<String, Any?>, values)
            is List<*> -> value.map { resolve(values, it) }

            else -> value
        }
    }

    fun resolveMap(value: Map<String, Any?>, values: Map<String, Any?>): Map<String, Any?> {
        return value.mapValues {
            resolve(values, it.value)
        }
    }
}
