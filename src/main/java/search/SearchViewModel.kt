package search

import androidx.lifecycle.ViewModel
import feature.FeatureService
import featuredata.FeatureRepository

/** The search view model: it searches through the feature service that the cells module binds. */
class SearchViewModel(val searchRepository: FeatureService) : ViewModel(), FeatureRepository
