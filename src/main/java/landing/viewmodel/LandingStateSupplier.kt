package landing.viewmodel

import tu.LandingViewModel
import factory.FlowFactory

/**
 * Supplies the value that [FlowFactory] builds from the view model's provider.
 */
internal class LandingStateSupplier(
    private val viewModel: LandingViewModel,
) : () -> Any? {
    /**
     * Builds a new value on every invocation from the provider held at call time.
     */
    override fun invoke(): Any? = FlowFactory.create(viewModel.provider)
}
