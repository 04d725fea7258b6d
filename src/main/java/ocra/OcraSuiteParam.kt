package ocra

/**
 * Interface representing an OCRA suite parameter string.
 */
interface OcraSuiteParam {

    /**
     * @return `true` if this suite parameter is malformed; `false` otherwise
     */
    val isMalformed: Boolean
}
