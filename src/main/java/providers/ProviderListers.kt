package providers

/**
 * Order of attempts: queryContentProviders, then one bulk package query, then per-package queries.
 */
object ProviderListers {
    // Singleton instance of list function
    val defaultLister: ProviderLister =
        QueryContentProvidersLister(
            PackageManagerLister(SafePackageManagerLister(null)),
        )
}
