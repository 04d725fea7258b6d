package adobe.mobile.config

/**
 * How the Adobe SDK client is configured once the SDK has started: [AppId] configures it with the
 * app's Adobe application id.
 */
sealed class SdkConfig {
    data class AppId(val appId: String) : SdkConfig()
}
