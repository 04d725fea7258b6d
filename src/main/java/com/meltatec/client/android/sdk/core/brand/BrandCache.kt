/*
 * Holds one optional brand string in memory: get returns null until set stores a non-empty value,
 * and reset clears it.
 */
package com.meltatec.client.android.sdk.core.brand

import java.security.InvalidParameterException

class BrandCache {
    private var brand: String? = null

    fun get(): String? {
        return brand
    }

    fun reset() {
        brand = null
    }

    fun set(brand: String) {
        if (brand.isEmpty()) throw InvalidParameterException("brand parameter can not be empty")

        this.brand = brand
    }
}
