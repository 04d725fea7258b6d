/*
 * Groups a ConfigHolder with a LocalFileStore so both can be passed around as one value.
 */
package app.auth2

import network.request.ConfigHolder
import network.request.LocalFileStore

class CheckerPair(
    val first: ConfigHolder,
    val second: LocalFileStore
)
