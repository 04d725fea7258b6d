/*
 * Carries a flag's id, app id and default state. @Keep stops code shrinking from removing it.
 */
package com.rensatec.cellscore.web.model.page.components

import androidx.annotation.Keep
import com.rensatec.cells.component.kit.featureflag.FlagState

@Keep
data class FeatureFlagDTO(
    val id: String,
    val appId: String,
    val default: FlagState
)
