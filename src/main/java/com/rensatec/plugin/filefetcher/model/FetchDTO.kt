/*
 * Holds the content type of a fetch, which may be null.
 */
package com.rensatec.plugin.filefetcher.model

import androidx.annotation.Keep

@Keep
data class FetchDTO(val contentType: String?)
