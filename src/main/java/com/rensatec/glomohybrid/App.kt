/*
 * Bootstraps the application process: a startup setup runs as soon as the base context is
 * attached, and onCreate then returns early in isolated processes. Otherwise onCreate registers a
 * tracing log appender, starts Koin and wires logging, crash handling, cached config extras, the
 * startup worker, RxJava error handling, activity and process lifecycle observers, and an optional
 * initializer. Most properties are lazily resolved from Koin, so they may be read only after
 * startKoin has run in onCreate.
 */
package com.rensatec.glomohybrid

import analytics2.Tracker
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import androidx.lifecycle.ProcessLifecycleOwner
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.cells.host.FormFactory
import app.di5.ConfigSource
import app.crash.AppExceptionHandler
import reporting.CrashReporter
import featureflag.FeatureFlagManager
import initializer.Initializer
import app.webview.config.LifecycleProvider
import logging.LogAppenderAdapter
import logging.LogDispatcher
import loghandler.CompositeLogHandler as LogHandlerSet
import app.results.LoginActivityCallbacks
import logsetup.LogSetup
import app.di6.LogModules.logHandlersQualifier
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.context.startKoin
import app.platform.ApiVersions
import io.reactivex.rxjava3.plugins.RxJavaPlugins as RxPlugins
import mirazo.CurrentScreenTracker
import app.webplugin.ProviderRegistry
import setup.StartupSetup
import app.web2.initAppLifecycle
import app.web2.koinSetup
import app.web2.UndeliverableLogger
import android.webkit.WebView
import app.trace.LocalTracerConfig
import app.trace.LogTracer
import worker.StartupWorker

internal class App: Application(), LifecycleProvider {

    companion object {
        const val REVISION = 0
    }

    /**
     * Koin's inject() is lazy, so this resolves only on first read and must not be read before
     * startKoin.
     */
    internal val lifecycleSettings: CellsHost.Builder by inject()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var appLifecycle: CellsHost

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate and before Koin starts, so it cannot touch any Koin-backed property
        // of this class.
        startupSetup.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Without Process.isIsolated(), an isolated process is recognised by the failing system service query.
        val isIsolated = if (ApiVersions.isPieOrLater) Process.isIsolated() else try {
            (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            // The query succeeded, so the process is treated as not isolated.
            false
        } catch (e: Throwable) {
            // Any throwable from the query, not only a security error, marks the process as
            // isolated.
            true
        }
        if (isIsolated) {
            return  // Isolated processes skip the rest of the application setup.
        }

        // Registered before Koin starts, so this appender does not depend on the container.
        LogDispatcher.register("*", listOf(LogAppenderAdapter(LogTracer(LocalTracerConfig("ELogger")))))
        // Must come before every get(), inject() and lazy property below, since they all resolve
        // from this container.
        startKoin(koinSetup(this))

        // Both arguments are resolved by type from Koin.
        LogSetup.configure(get(), get(), messageSize = 20)

        // Only an existing default handler is wrapped; if none is set, let yields null and the
        // default stays null. This also forces the crashlytics lazy to resolve.
        Thread.setDefaultUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()?.let {
            AppExceptionHandler(
                it,
                this,
                this.crashlytics
            )
        })

        // Each entry is stored with its value as the first argument and its key as the second.
        configs.extras.forEach { CacheRegistry.store(it.value, it.key) }

        // initAppLifecycle is handed to the worker as a callback, so the worker decides when it
        // runs.
        startupWorker.start { initAppLifecycle(this@App) }

        // The qualified set is registered under its own tag only when it has at least one handler.
        get<LogHandlerSet>(qualifier = logHandlersQualifier).let { set ->
            if (set.handlers.isNotEmpty()) LogDispatcher.register(set.tag, set.handlers)
        }

        RxPlugins.setErrorHandler(UndeliverableLogger)

        registerActivityLifecycleCallbacks(get<CurrentScreenTracker>())
        registerActivityLifecycleCallbacks(get<LoginActivityCallbacks>())

        ProcessLifecycleOwner.get().lifecycle.addObserver(get<Tracker>())

        // init uses getOrNull, so with no Initializer bound nothing runs here.
        init?.invoke()

    }

    internal val appServices by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ProviderRegistry>() }

    internal val configs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ConfigSource>() }

    internal val webView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<WebView>() }

    internal val formFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<FormFactory>() }

    internal val crashlytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CrashReporter>() }

    internal val featureFlagManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<FeatureFlagManager>() }

    private val startupWorker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<StartupWorker>() }

    private val init by lazy { getKoin().getOrNull<Initializer>() }

    /**
     * Created eagerly at construction because attachBaseContext needs it before Koin exists.
     */
    private val startupSetup = StartupSetup()

}
