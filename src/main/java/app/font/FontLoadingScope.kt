/*
 * Builds a main-dispatcher coroutine scope where failures stay contained: the supervisor job stops
 * one failed child from cancelling the others, and the handler takes uncaught exceptions.
 */
package app.font

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal class FontLoadingScope(val loader: TrackerDefinition) {
  /**
   * Looking up Job in an empty context yields null, so the supervisor job has no parent.
   */
  val scope = CoroutineScope(
    exceptionHandler + Dispatchers.Main + EmptyCoroutineContext +
      SupervisorJob(EmptyCoroutineContext[Job])
  )

  companion object {
    private val exceptionHandler = EmptyExceptionHandler()
  }
  private class EmptyExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      // uncaught exceptions are swallowed
    }
  }
}
