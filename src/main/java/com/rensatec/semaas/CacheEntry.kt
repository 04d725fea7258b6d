/*
 * Pairs a value with a string id so it can be serialized and cached.
 */
package com.rensatec.semaas

import kotlinx.serialization.Serializable

@Serializable
class CacheEntry<T>(val id: String, val value: T)
