package com.rensatec.cells.component.kit.featureflag

/** The state of a feature flag: the feature shows and works, shows disabled, or is hidden. */
enum class FlagState {
    Enable,
    Disable,
    Hide
}
