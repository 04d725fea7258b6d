/*
 * Forwards the last location of each Play Services location result into a shared flow as a
 * success, skipping results whose lastLocation is null.
 */
package app.location

import android.location.Location
import result.Result
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LocationFlowCallback(
  private val locationFlow: MutableSharedFlow<Result<Location>>
) : LocationCallback(), CoroutineScope {

  private val scope: CoroutineScope = MainScope()
  override val coroutineContext: CoroutineContext get() = scope.coroutineContext

  override fun onLocationResult(locationResult: LocationResult) {
    super.onLocationResult(locationResult)

    // emit is a suspending call, so each result launches a coroutine on the class's MainScope to
    // perform it.
    launch {
      locationResult.lastLocation?.also { lastLocation ->
        locationFlow.emit(Result.Success(lastLocation))
      }
    }
  }
}
