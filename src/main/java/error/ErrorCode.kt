package error

/** The token errors' codes are their types. */
typealias ErrorCode = ErrorType
