package holder

import app.domain.usecase.GetUrlUseCase
import config.ConfigProvider
import org.koin.core.component.KoinComponent
import user.AccountType

/**
 * di6 CoreModule's ConfigProvider (app.di6.defaultHolderFactory makes it): the host of an account
 * type's site, as GetUrlUseCase gives it.
 */
class ObjectHolder : ConfigProvider, KoinComponent {
    override fun getUrl(type: AccountType): String = GetUrlUseCase(getKoin()).execute(type)
}
