/*
 * Three integer lists per level. Gson reads each list from the key "3", "2" or "1", or from
 * "level3", "level2" or "level1" as alternates. @field: puts each annotation on the backing field,
 * which is what Gson inspects.
 */
package com.rensatec.ethermobilesdk.passchecker.model.api.input

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QualityMap(@field:SerializedName(value = "3", alternate = ["level3"]) val level3: List<Int>,
                      @field:SerializedName(value = "2", alternate = ["level2"]) val level2: List<Int>,
                      @field:SerializedName(value = "1", alternate = ["level1"]) val level1: List<Int>)
