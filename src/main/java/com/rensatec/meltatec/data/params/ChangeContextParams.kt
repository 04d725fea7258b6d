/*
 * Holds one nullable context name; @Keep keeps the class through code shrinking.
 */
package com.rensatec.meltatec.data.params

import androidx.annotation.Keep

@Keep
data class ChangeContextParams(
        val contextName: String?
)
