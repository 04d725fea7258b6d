package app.dependency

/**
 * A dependency that the splash screen's view model can look up in its Koin scope.
 */
interface SplashDependency
