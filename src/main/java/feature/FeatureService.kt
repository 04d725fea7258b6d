package feature

/** A feature's service, as the cells module binds it (app.di6 EmptyViewModelFactory). */
interface FeatureService
