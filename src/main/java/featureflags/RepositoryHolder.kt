/*
 * Holds a ClockProvider, exposed under the property name repository.
 */
package featureflags

import app.time.ClockProvider

class RepositoryHolder(
    val repository: ClockProvider
)
