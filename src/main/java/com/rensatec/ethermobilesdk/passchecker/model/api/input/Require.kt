/*
 * Groups eight Int settings in one immutable data class with generated equality, hashCode and
 * copy.
 */
package com.rensatec.ethermobilesdk.passchecker.model.api.input

import androidx.annotation.Keep

@Keep
data class Require(
    val length: Int,
    val uppercaseLetters: Int,
    val lowercaseLetters: Int,
    val letters: Int,
    val numbers: Int,
    val special: Int,
    val quality: Int,
    val distance: Int
)
