/*
 * Immutable input model of character-class switches plus extra valid characters; @Keep preserves
 * it under code shrinking.
 */
package com.rensatec.ethermobilesdk.passchecker.model.api.input

import androidx.annotation.Keep

@Keep
data class Allow(val letters: Boolean,
                 val numbers: Boolean,
                 val special: Boolean,
                 val ignoreCase: Boolean,
                 val extraValidChars: String)
