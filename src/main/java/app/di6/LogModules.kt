package app.di6

import logging.LogAppenderAdapter as DefaultLogAppender
import logging.LogDispatcher.Handler
import log.core.BufferedLogSink
import log.core.ConsoleLogSink
import logging.CrashlyticsLogger
import loghandler.CompositeLogHandler
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object LogModules {

	/**
	 * Qualifier for the composite handler. Consumers must ask with this qualifier, since the
	 * binding carries no unqualified form.
	 */
	val logHandlersQualifier = named("logHandlers")

	val logModule = module {
		// DefaultLogAppender is also bound to LogDispatcher.Handler, so it becomes one of the handler's
		// appenders.
		single<DefaultLogAppender>(definition = ConfigSingleton) bind Handler::class

		// A second LogDispatcher.Handler binding. Removing either one drops that appender from
		// CompositeLogHandler.
		single<CrashlyticsLogger>(definition = ProviderSingleton) bind Handler::class

		// Registered after both appenders. ScopeSingleDef gathers every LogDispatcher.Handler when it is
		// built.
		single<CompositeLogHandler>(logHandlersQualifier, definition = ScopeSingleDef)

		// The console and buffered sinks that App's LogSetup hands Logger2 once Koin is up.
		single { ConsoleLogSink() }
		single { BufferedLogSink() }
	}

}
