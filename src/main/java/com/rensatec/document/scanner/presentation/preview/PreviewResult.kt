/*
 * Parcelable outcome of the preview screen, sent back in the result intent: retry, cancel, success
 * with a file path, or an error message.
 */
package com.rensatec.document.scanner.presentation.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PreviewResult: Parcelable {
    @Parcelize
    object Retry: PreviewResult()

    @Parcelize
    object Cancel: PreviewResult()

    @Parcelize
    data class Success(val uri: String): PreviewResult()

    @Parcelize
    data class Error(val error: String): PreviewResult()
}
