package wrapper

import context2.ContextHolder

internal class AppContextHolder(
    val delegate: ContextHolder,
)
