package featuredata

/** A feature's repository, as the cells module binds it (app.di6 SearchViewModelFactory). */
interface FeatureRepository
