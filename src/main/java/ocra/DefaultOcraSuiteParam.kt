package ocra

import com.google.gson.annotations.SerializedName

/**
 * Encapsulates an OCRA (OATH Challenge-Response Algorithm) suite parameter string.
 *
 * This class holds the OCRA suite parameter as a string value and provides
 * functionality for serialization using Gson.
 *
 * @property ocraSuite The OCRA suite parameter string, read from the `ocraSuite` JSON field.
 */
data class DefaultOcraSuiteParam(
    @SerializedName("ocraSuite")
    val ocraSuite: String? = null
) : OcraSuiteParam {

    /**
     * @return `true` if the OCRA suite parameter is missing or blank; `false` otherwise.
     */
    override fun isMalformed(): Boolean =
        ocraSuite == null || ocraSuite.isBlank()
}
