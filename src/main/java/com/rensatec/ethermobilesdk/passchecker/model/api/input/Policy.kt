/*
 * Groups the Allow, Require, Limit and QualityMap inputs into one immutable object.
 */
package com.rensatec.ethermobilesdk.passchecker.model.api.input

import androidx.annotation.Keep

@Keep
data class Policy(val allow: Allow,
                  val require: Require,
                  val limit: Limit,
                  val qualityMap: QualityMap)
