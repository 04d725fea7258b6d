package signature

/** Whether a provider that shares the storage can be used. */
enum class ProviderStatus {
    OK,
    UNINSTALLED,
    DISABLED,
    UNSAFE
}
