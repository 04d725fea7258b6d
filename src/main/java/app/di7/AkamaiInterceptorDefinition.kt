/*
 * Builds and configures the interceptor; apply returns the interceptor itself after the named
 * settings are passed to configure.
 */
package app.di7

import android.app.Application
import akamai.AkamaiInterceptor
import interceptor.AkamaiContract
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * The cast throws if Koin's Android context is not an Application.
 */
val AkamaiInterceptorDefinition: Definition<AkamaiContract.Interceptor> = {
    AkamaiInterceptor(networkClient = get(), context = androidContext() as Application).apply {
        configure(get(named("component-dm-akamai-interceptor")))
    }
}
