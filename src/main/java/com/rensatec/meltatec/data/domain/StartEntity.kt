/*
 * Holds nullable start values and a hybrid flag that defaults to false.
 */
package com.rensatec.meltatec.data.domain

import androidx.annotation.Keep

@Keep
data class StartEntity(
    val cid: String?,
    val wuptUrl: String?,
    val customerSessionId: String?,
    val enableHybridSolution: Boolean = false
) {
    /**
     * Declared in the body, so it stays out of equals, hashCode, toString and copy.
     */
    val id: String = "start"
}
