package app.domain.usecase

import auth.config.ConfigurationProvider
import config.ConfigProvider
import org.koin.core.Koin
import org.koin.core.qualifier.named
import user.AccountType

/** The host of an account type's site: its configuration's (bound under the type's name) SSO host. */
class GetUrlUseCase(private val koin: Koin) : ConfigProvider {
    fun execute(type: AccountType): String {
        val configuration = koin.get<ConfigurationProvider>(named(type.name))
        return configuration.getHost(configuration.getSsoConfiguration())
    }

    override fun getUrl(type: AccountType): String = execute(type)
}
