package validation

/**
 * Command parameters that can tell whether they are malformed.
 */
interface InboxParamsBase {
    fun isMalformed(): Boolean
}

/** The same contract under the name that some parameter classes use. */
typealias ValidatedParams = InboxParamsBase
