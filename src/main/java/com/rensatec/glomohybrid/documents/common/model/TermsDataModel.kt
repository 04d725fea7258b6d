/*
 * Pairs a string id with a name, preserved under code shrinking by @Keep.
 */
package com.rensatec.glomohybrid.documents.common.model

import androidx.annotation.Keep

@Keep
data class TermsDataModel(
    val id: String,
    val name: String,
)
