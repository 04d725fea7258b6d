package biometriclogin

import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.Either

/**
 * Handles the result of the FIDO authentication callback.
 *
 * - On success: passes the external device id and the facets URL to the
 *   FIDO SDK on the provided dispatcher, then finishes the activity
 *   initialization.
 * - On failure: finishes the activity initialization.
 */
internal class AuthResultHandler(
    private val viewModel: BiometricLoginViewModel,
) : (Either<FidoException, Unit>) -> Unit {

    /**
     * Both branches end in finishInitialization, so the activity is finished whether
     * authentication succeeded or failed.
     */
    override fun invoke(result: Either<FidoException, Unit>) {
        when (result) {
            is Either.Right -> {
                viewModel.scope.launch {
                    // The coroutine suspends here until both SDK setters return, so initialization
                    // is finished only after the device id and facets URL are set.
                    withContext(viewModel.dispatcherProvider.dispatcher()) {
                        with(viewModel.fidoDependencies) {
                            // A null fidoSdk skips both setters silently, and initialization is
                            // still reported as successful.
                            naturalAuthenticationApiClient.fidoSdk?.setExternalDeviceId(
                                initConfiguration.externalDeviceId.value
                            )
                            naturalAuthenticationApiClient.fidoSdk?.setFacetsUrl(initConfiguration.facetsUrl)
                        }
                    }
                    // If the activity is gone when the coroutine resumes, nothing is finished.
                    viewModel.activity?.let { activity ->
                        viewModel.finishInitialization(activity, isSuccess = true)
                    }
                }
                result.value
            }

            is Either.Left -> {
                result.error
                // A null activity means no failure is reported.
                viewModel.activity?.let { activity ->
                    viewModel.finishInitialization(activity, isSuccess = false)
                }
            }
        }
    }
}
