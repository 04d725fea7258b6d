package ocra

/**
 * Interface representing an OCRA suite parameter string.
 */
interface OcraSuiteParam : validation.InboxParamsBase {

    /**
     * @return `true` if this suite parameter is malformed; `false` otherwise
     */
    override fun isMalformed(): Boolean
}
