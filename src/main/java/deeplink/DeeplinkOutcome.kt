package deeplink

sealed class DeeplinkOutcome {
    data class Success(val url: String) : DeeplinkOutcome()
    data class Failure(val cause: Throwable) : DeeplinkOutcome()
}
