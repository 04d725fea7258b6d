package emptyview

import androidx.lifecycle.ViewModel
import feature.FeatureService

/** A view model with no dependencies and no state. */
class EmptyViewModel : ViewModel(), FeatureService
