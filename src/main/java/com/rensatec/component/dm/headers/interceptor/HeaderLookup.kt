/*
 * Returns the first value whose key matches key ignoring case, else null. Keys must be Strings.
 */
package com.rensatec.component.dm.headers.interceptor

internal fun findHeader(key: String, map: Map<*, *>): Any? {
    val headerMap = mutableMapOf<Any?, Any?>()
    map.forEach {
        if (key.equals(it.key as String, true)) headerMap[it.key] = it.value
    }
    return headerMap.values.firstOrNull()
}
