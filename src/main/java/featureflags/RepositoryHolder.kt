package featureflags

import clock.ClockProvider

/**
 * Holds a ClockProvider under the name repository for injection.
 */
class RepositoryHolder(
    val repository: ClockProvider
)
