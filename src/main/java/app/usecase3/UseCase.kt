/*
 * Base for suspending operations. Subclasses implement execute, and callers use fetch, which
 * returns an Outcome carrying either the result or the caught throwable.
 */
package app.usecase3

import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import kotlinx.coroutines.coroutineScope
import result.Outcome
import java.io.IOException

abstract class UseCase<in I : Any, O : Any> {
    @Throws(ConnectionException::class, NotConnectionAvailable::class, IOException::class)
    abstract suspend fun execute(input: I): O

    // Every throwable is reported as a failure instead of being rethrown
    suspend fun fetch(input: I): Outcome<O> = coroutineScope {
        try {
            // CancellationException is also a Throwable, so a cancelled execute comes back as a
            // Failure too.
            Outcome.Success(execute(input))
        } catch (e: Throwable) {
            Outcome.Failure(e)
        }
    }

}
