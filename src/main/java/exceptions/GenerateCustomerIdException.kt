package exceptions

/** Thrown when no customer id could be generated for the session. */
class GenerateCustomerIdException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
