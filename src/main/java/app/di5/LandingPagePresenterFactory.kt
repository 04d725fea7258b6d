/*
 * Factory function returning a new LandingViewModel instance on each invocation.
 */
package app.di5

import com.rensatec.glomohybrid.landing.presentation.LandingViewModel

object LandingPagePresenterFactory : () -> LandingViewModel {
    override fun invoke(): LandingViewModel = LandingViewModel()
}
