package app.store2

/**
 * The value of a feature flag as the view models receive it: the component is enabled, disabled,
 * or hidden.
 */
enum class FlagValue {
    Enable,
    Disable,
    Hide
}
