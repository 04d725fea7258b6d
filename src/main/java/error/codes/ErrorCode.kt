/*
 * Numbered error codes 700 to 705, each with an upper-case message, exposed through
 * InterfaceErrorCode so they can be returned alongside ErrorCode2 values.
 */
package error.codes

import errors.InterfaceErrorCode

enum class ErrorCode(
        override val code: Int,
        override val message: String
) : InterfaceErrorCode {
    ErrorStart(700, "ERROR PROCESSING START"),
    ErrorUpdateCustomerID(701, "ERROR PROCESSING UPDATE CUSTOMER ID"),
    ErrorChangeContext(702, "ERROR PROCESSING CHANGE CONTEXT"),
    ErrorInitialized(703, "ERROR PROCESSING INITIALIZE"),
    ErrorGenerateCustomerID(704, "ERROR PROCESSING GENERATE CUSTOMER ID"),
    ErrorStartNewSession(705, "ERROR PROCESSING START NEW SESSION")
}
