package login.viewmodel

import injection.FlowFactory

class KoinScopeOwnerProvider(
    private val viewModel: LoginGlobalViewModel,
) : Function0<Any> {
    /**
     * Each call asks FlowFactory for the scope of the current holder.
     */
    override fun invoke(): Any = viewModel.koinHolder.run(FlowFactory::scopeOf)
}
