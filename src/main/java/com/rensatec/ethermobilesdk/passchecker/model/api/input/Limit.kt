/*
 * Immutable input model holding seven integer limits; @Keep keeps its class and members intact
 * under code shrinking.
 */
package com.rensatec.ethermobilesdk.passchecker.model.api.input

import androidx.annotation.Keep

@Keep
data class Limit(val length: Int,
                 val identicalChar: Int,
                 val consecutiveNumber: Int,
                 val reverseConsecutiveNumber: Int,
                 val consecutiveChar: Int,
                 val reverseConsecutiveChar: Int,
                 val compromised: Int)
