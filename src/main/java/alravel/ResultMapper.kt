/*
 * Turns an Either into a success map, adding the Left's error under the error key when it failed.
 */
package alravel

import utils.Either

object ResultMapper {

    fun toMap(result: Either<Any, *>): Map<String, Any> {
        return when (result) {
            is Either.Right -> mapOf("success" to true)
            is Either.Left -> mapOf("success" to false, "error" to result.error)
        }
    }
}
