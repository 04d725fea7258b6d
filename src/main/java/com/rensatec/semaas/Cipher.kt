/*
 * Contract for turning the cache's JSON text into stored text and back again.
 */
package com.rensatec.semaas

interface Cipher {
    fun decrypt(content: String): String

    fun encrypt(content: String): String
}
