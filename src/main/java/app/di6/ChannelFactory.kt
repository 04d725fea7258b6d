/*
 * Builds a new ChannelImpl from the Koin Android context each time it runs; NetworkModules
 * registers it as the RequestSender factory, so every RequestSender lookup gets its own channel.
 */
package app.di6

import channel.ChannelImpl
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChannelFactory : Lambda<ChannelImpl>(2), Function2<Scope, ParametersHolder, ChannelImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelImpl {
        return ChannelImpl(scope.androidContext())
    }

    companion object {
        @JvmField
        val INSTANCE: ChannelFactory = ChannelFactory()
    }
}
