package init

/**
 * Thrown as a plain Throwable, so catch blocks that catch only Exception will not catch it.
 */
class InitializationException2(message: String?) : Throwable(message) {

    companion object {

        //This exception should be thrown when expected non nullable variables end up null
        val INVALID_INITIALIZATION =
            InitializationException2("Invalid initialization exception: One required parameter is null")
    }
}
