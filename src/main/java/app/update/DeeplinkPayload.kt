package app.update

/** What a deeplink or a login error asks the screen to show. */
sealed class DeeplinkPayload {

    /** Payloads shown as a full screen modal. */
    sealed class FullScreenModalPayload : DeeplinkPayload()

    /** Payloads shown as an information modal. */
    sealed class InfoModalPayload : DeeplinkPayload()

    /** Payloads shown as an error modal. */
    sealed class ErrorModalPayload : DeeplinkPayload()

    data class Fido(val name: String) : FullScreenModalPayload()

    data class Signing(val name: String) : FullScreenModalPayload()

    data class FeaturesList(val name: String, val features: List<String>) : FullScreenModalPayload()

    data class MultipleProfiles(val userId: String, val profiles: List<String>) : FullScreenModalPayload()

    data class ProfileRequired(val userId: String) : FullScreenModalPayload()

    data class ProfileSelection(val userId: String) : FullScreenModalPayload()

    /** A deeplink for the other profile's app. */
    data class DeeplinkPayloadValid(val target: NotificationTarget) : InfoModalPayload()

    data object Error : ErrorModalPayload()

    /** A failed profile change: the failed attempts so far and the contact phone to call. */
    data class Modal(val attempt: Int, val phone: String) : ErrorModalPayload()

    data class ChangeUserResult(val response: String?) : DeeplinkPayload()

    data class ErrorWithId(val id: String) : DeeplinkPayload()

    data class RouteError(val route: String?) : DeeplinkPayload()

    data object Dismiss : DeeplinkPayload()

    data object UserInfoError : DeeplinkPayload()

    data object StandinActivationError : DeeplinkPayload()

    data object GenericError : DeeplinkPayload()

    data object Unknown : DeeplinkPayload()

    data object InitializeView : DeeplinkPayload()
}
