/*
 * Declares the monitoring Koin module: two callback definitions, a SessionTokenGenerator singleton
 * and a CrashReporterWrapper singleton, plus a qualifier named monitoredHost.
 */
package app.di6

import app.query.callback.QueryCallback
import app.session.SessionTokenGenerator
import crash.CrashReporterWrapper
import org.koin.dsl.module
import kotlin.reflect.KClass
import org.koin.dsl.bind
import org.koin.dsl.binds
import qualifier.QualifierFactory
import security.tls.AkamaiSensorCallback

object MonitoringModule {

    val monitoredHostQualifier = QualifierFactory.named("monitoredHost")

    val monitoringModule = module {
        // binds registers this one single instance under both callback types, so looking up either
        // type returns the same object.
        single(definition = StringValueFactory.INSTANCE) binds arrayOf<KClass<*>>(
            QueryCallback::class,
            AkamaiSensorCallback::class
        )

        // ResolverFactory builds a new instance on each resolution, which is also exposed as
        // QueryCallback.
        factory(definition = ResolverFactory.INSTANCE) bind QueryCallback::class

        single<SessionTokenGenerator>(definition = sessionManagerFactory3)

        // The crash reporter with its context, which the info and crash screens report a crash through.
        single<CrashReporterWrapper>(definition = CrashReportSetupFactory)
    }
}
