package errors

/** The error codes of the token commands are error codes like any other. */
typealias InterfaceErrorCode = ErrorCode
