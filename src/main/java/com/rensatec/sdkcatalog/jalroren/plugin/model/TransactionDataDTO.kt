/*
 * Pair of non-null strings, data and publicKey, annotated @Keep so shrinking keeps the class.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.model

import androidx.annotation.Keep

@Keep
data class TransactionDataDTO(
    val data: String,
    val publicKey: String,
)
