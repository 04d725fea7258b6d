package errors

/**
 * An SDK's error with its code: the RenveVel storage's errors derive from it (imported there as
 * di.ExtensionStarter), and renvevel.internal.logAndThrow logs its message before throwing it.
 */
open class SdkError(open val code: Int, override val message: String) : Throwable(message)
