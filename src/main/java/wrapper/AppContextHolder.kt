/*
 * Wraps a ContextHolder and exposes it unchanged as delegate.
 */
package wrapper

import context2.ContextHolder

class AppContextHolder(
    val delegate: ContextHolder,
)
