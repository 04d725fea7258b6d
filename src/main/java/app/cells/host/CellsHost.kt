/*
 * Hosts a page-and-component messaging runtime for an Android application, wired into the app's
 * activity lifecycle. The constructor sets up logging, loads the bundled environment config,
 * optionally builds a WebView with plugins and a bridge, and starts app-wide components. Activity
 * callbacks then create a page per tagged activity, keep it in activePages keyed by activity and
 * tag, and attach a FragmentHandler for AppCompat activities. publish fans each message out to
 * every active page and every app-wide component. Pub/sub state is saved into the activity bundle
 * and restored when an activity is recreated.
 */
package app.cells.host

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.callback.BaseReactivePage
import app.callback.ChannelRegistrar
import app.callback.KeyRegistry
import app.callback.LifecyclePage
import app.callback.ReactionRegistry
import app.channel.ChannelManager
import app.config3.AppConfiguration
import app.config3.EnvironmentConfiguration
import app.config3.WebConfiguration
import app.config3.WebConfigurationSet
import app.data.ObjectListHolder
import app.web.WebBridge
import app.webplugin.WebViewPluginHost
import cache.CacheSweeper
import com.rensatec.cellscore.web.data.CellsPage
import com.google.gson.Gson
import config.RemoteConfig
import router.MessageRouter as Dispatcher
import router.RouteTable as ContainerRegistry
import environment.EnvironmentResponseMapper
import featureflag.FeatureFlagManager
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import java.io.InputStreamReader
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import logging.LogDispatcher
import logging.LogLevel
import logging.cells.AndroidLogHandler
import logging.cells.CellsLogger
import logging.cells.LogFilter
import logging.cells.LogModule
import logging.cells.LogParam
import logging.cells.LogParams
import logging.cells.PrinterAppender
import web.pages.PageRepository
import web.urls.PageTagResolver
import webview.AppWebView as ExtendedWebView

/**
 * The Cells runtime host.
 *
 * `CellsHost` tracks activity lifecycle events, creates and wires pages and
 * components, and routes published messages to every active page and
 * component.
 */
class CellsHost(builder: Builder) :
    Application.ActivityLifecycleCallbacks, AnalyticsDefinition {

    /**
     * Settings used to create a [CellsHost].
     */
    class Builder : CellsSettings()

    val cacheSweeper = CacheSweeper(0)
    val channelRegistry: ContainerRegistry
    val pageRegistry: ReactionRegistry
    val pubSubController: ChannelManager
    /**
     * Pages tied to one activity, keyed by the activity and its resolved tag; filled by
     * onActivityCreated and onActivityStarted, and emptied by onActivityDestroyed.
     */
    val activePages: KeyRegistry<LifecyclePage>
    /**
     * App-wide components created once in init, keyed by page and tag; onActivityStarted gives
     * them each newly started activity.
     */
    val components: KeyRegistry<BaseReactivePage>
    val pageResolver: PageRepository
    val flagManager: FeatureFlagManager
    val dispatcher: Dispatcher
    val appConfig: AppConfiguration
    /**
     * One handler per page tag, so a second activity with the same tag replaces the first entry
     * here.
     */
    val fragmentHandlers = HashMap<String, FragmentHandler>()
    /**
     * Weak keys let an entry go once its activity is garbage collected; this map lets
     * onActivityDestroyed find the exact handler registered for an activity.
     */
    private val activityHandlers = WeakHashMap<Activity, FragmentHandler>()

    var webView: ExtendedWebView? = null
    var pluginManager: WebViewPluginHost? = null
    var webController: WebBridge? = null
    var appId: String? = null
    /**
     * Shared by every FragmentHandler built in onActivityCreated.
     */
    val eventQueue: ObjectListHolder

    init {
        val logSettings = builder.logSettings
        // The filter is set before any appender is chosen, so every later log in init goes through
        // it.
        CellsLogger.filter = logSettings
        val appender = PrinterAppender(AndroidLogHandler())
        // Enabled is matched by equality and the other filters by type. Disabled installs no
        // appender, so logging stays off.
        if (logSettings == LogFilter.Enabled) {
            LogDispatcher.register("com.rensatec.cells.core", listOf(appender))
        } else if (logSettings is LogFilter.Include) {
            CellsLogger.addPrinterToModules(appender, LogModule.values().toList(), null)
        } else if (logSettings is LogFilter.Exclude) {
            CellsLogger.addPrinterToModules(appender, null, emptyList())
        }

        val application = builder.application

        channelRegistry = builder.channelRegistry
        pageRegistry = builder.pageRegistry ?: ReactionRegistry()
        pubSubController = ChannelManager()
        activePages = KeyRegistry()
        components = KeyRegistry()
        // Constructed before the config asset is read, because it is passed in the builder's
        // globalConfig and the page/fragment wiring below needs it.
        pageResolver = PageRepository(application, builder.globalConfig)
        flagManager = builder.webSettings

        // Falls back to an empty configuration when the bundled config asset cannot be read.
        val mapper = EnvironmentResponseMapper()
        val gson = Gson()
        // appConfig must be assigned before resolveUrl runs further down, since resolveUrl reads
        // both appConfig and appId.
        appConfig = try {
            application.assets.open("config/app.config.json").use { stream ->
                InputStreamReader(stream).use { reader ->
                    mapper.map(gson.fromJson(reader, RemoteConfig::class.java)) as AppConfiguration
                }
            }
        } catch (e: Exception) {
            AppConfiguration("", emptyList())
        }

        // When the builder disables this, webView, pluginManager, webController and appId all stay
        // null, but the dispatcher and the components are still created.
        if (builder.enabled) {
            webView = ExtendedWebView(application).apply {
                // toSerialized makes the subject serialize its emissions, so onNext calls coming
                // from several threads are never interleaved.
                pageLoadingStates = BehaviorSubject.create<Any>().toSerialized()
                setEnabled(true)
            }
            // Set before resolveUrl is called, so a non-empty global name takes precedence over
            // the config's use field when choosing an environment.
            appId = builder.globalConfig.name

            val options = builder.runtimeOptions
            val config = resolveUrl(options.configId)
            pluginManager = WebViewPluginHost(
                    application,
                    webView!!,
                    options,
                    config,
                    builder.logger
            )
            pluginManager!!.registerPlugins(builder.plugins)
            pluginManager!!.registerProviders(builder.pluginMap)

            webController = WebBridge(
                    webView!!,
                    pubSubController,
                    options,
                    config
            )

            CacheRegistry.register(webController!!, "component-id-cells-web-controller")
        }

        // Links the pub/sub controller, the channel registry and the page repository; createPage
        // wraps repository pages with this dispatcher.
        dispatcher = Dispatcher(
            pubSubController,
            channelRegistry,
            pageResolver
        )

        CacheRegistry.register(dispatcher, "component-id-cells-dispatcher")
        pageRegistry.addStateReaction("component-id-cells-web-activity", WebActivityReaction())

        eventQueue = ObjectListHolder()
        // Registered at the end of init so every field is assigned before the first callback
        // arrives; activities created before this call never get onActivityCreated here.
        application.registerActivityLifecycleCallbacks(this)

        ModalRequests.add(this)

        // Every app-wide supplier registered in pageRegistry (addStateReaction) is instantiated
        // here as a component. It is created and started at once, keyed by page and tag. Its instanceId is
        // the host's hashCode rather than an activity's, because no activity exists yet.
        for ((tag, supplier) in pageRegistry.reactionsByType) {
            @Suppress("UNCHECKED_CAST")
            val page = (supplier as () -> BaseReactivePage)()
            page.apply {
                pubSubBroker = pubSubController
                pageLoader = pageResolver
                featureFlagManager = flagManager
                // Each component gets the same instanceId, which is the host's own hash code.
                instanceId = hashCode()
                pageId = tag as String
                create()
                onStart()
            }

            components.put(
                KeyRegistry.buildKey(page, tag as String),
                page
            )
        }

        // Example: cacheMaxAgeDays 7 gives 604,800,000 ms, so an entry last modified 8 days before
        // host creation is deleted, while one modified 6 days before is kept. With 0, any entry
        // older than createdAt is removed.
        val maxAgeDays = builder.runtimeOptions.cacheMaxAgeDays
        val createdAt = System.currentTimeMillis()
        val maxLastAccess = TimeUnit.DAYS.toMillis(maxAgeDays.toLong())
        val cacheRoot = File(application.cacheDir, "cells_plugin")
        // Removes stale plugin cache entries in the background.
        thread {
            // listFiles returns null when the directory does not exist, so the sweep then does
            // nothing.
            cacheRoot.listFiles()?.forEach { entry ->
                if (createdAt - entry.lastModified() > maxLastAccess) {
                    entry.deleteRecursively()
                }
            }
        }
    }

    /**
     * Publishes a payload to a component identified by its [componentId].
     *
     * The message is delivered to all active pages and components.
     *
     * @param componentId The identifier of the target component.
     * @param action The action name.
     * @param param The payload to send.
     */
    override fun publish(componentId: String, action: String, param: Any?) {
        // Every event is logged before delivery, even when no page or component is registered.
        logAppEvent(
            "publish",
            LogParams.createParam(componentId, "componentId"),
            LogParams.createParam(action,      "action"),
            LogParams.createParam(param,       "param")
        )

        // Active pages receive the message first, then components; each receiver gets the same
        // componentId, action and payload.
        for (page in activePages.values) {
            page.publish(componentId, action, param)
        }

        for (component in components.values) {
            component.publish(componentId, action, param)
        }
    }

    /**
     * Resolves the web URL for an environment: the id is appId when non-empty, otherwise
     * appConfig.use. A missing environment falls back to an empty set. overrideKey null means key
     * url. Example: appId empty, use set to prod, overrideKey null gives webs of the prod
     * environment under url, or the bundled asset index page when that key is missing. If the
     * config asset failed to load, environments is empty, so the asset index page is always
     * returned.
     */
    fun resolveUrl(
        overrideKey: String?,
    ): WebConfiguration {
        val environmentId = appId?.takeIf { it.isNotEmpty() } ?: appConfig.use
        val environment = appConfig.environments.find { it.id == environmentId }
            ?: EnvironmentConfiguration("", WebConfigurationSet())
        val configurations = environment.web
        val lookupKey = overrideKey ?: "url"
        return WebConfiguration(
            configurations.webs[lookupKey] ?: "https://appassets.androidplatform.net/assets/www/index.html"
        )
    }

    /**
     * Builds a page for an activity and tag: a supplier registered under the tag in
     * pageRegistry.reactions wins; otherwise the repository page is wrapped in a ChannelRegistrar.
     * Returns null, after logging, when neither exists.
     */
    fun createPage(activity: Activity, tag: String): LifecyclePage? {
        @Suppress("UNCHECKED_CAST")
        val page = (pageRegistry.reactions[tag] as (() -> LifecyclePage)?)?.invoke() ?: run {
            val page = pageResolver.getPage(tag)

            // Identity comparison against the repository's EMPTY sentinel, which getPage returns
            // for an unknown tag.
            if (page === CellsPage.EMPTY) {
                CellsLogger.log(
                    LogModule.AppLifecycle,
                    LogLevel.ERROR,
                    "Not page reaction for tag: [$tag]"
                )
                return null
            }

            ChannelRegistrar(page, dispatcher)
        }

        return page.apply {
            pubSubBroker = pubSubController
            pageLoader = pageResolver
            featureFlagManager = flagManager
            instanceId = activity.hashCode()
            pageId = tag
            this.activity = activity
            addComponentById(activity, tag)
            // The activity must implement LifecycleOwner; otherwise this cast throws
            // ClassCastException.
            lifecycleOwner = activity as LifecycleOwner
            create()

            // Observing starts after create, so the page receives lifecycle events only once it is
            // fully wired.
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val tag = PageTagResolver.resolveTag(activity)

        logAppEvent(
            "onActivityCreated",
            LogParams.createParam(activity.localClassName, "activity"),
            LogParams.createParam(tag,                     "tag")
        )

        if (tag != null) {
            // Nothing is recorded when createPage returns null, yet a FragmentHandler is still
            // attached below.
            createPage(activity, tag)?.let {
                activePages.put(KeyRegistry.buildKey(activity, tag), it)
            }

            if (activity is AppCompatActivity) {
                val fragmentManager = activity.supportFragmentManager

                FragmentHandler(
                    pageRegistry = pageRegistry,
                    pubSubController = pubSubController,
                    pageResolver = pageResolver,
                    dispatcher = dispatcher,
                    eventQueue = eventQueue,
                    defaultFeatures = flagManager,
                    pageTag = tag
                ).apply {
                    // The handler keeps pages active when the activity stops.
                    setDeactivatePageOnStop(false)

                    fragmentManager.registerFragmentLifecycleCallbacks(this, false)

                    fragmentHandlers[tag] = this
                    activityHandlers[activity] = this
                }
            }
        }

        // Restoring runs for every recreated activity, tagged or not, matching saveState in
        // onActivitySaveInstanceState.
        savedInstanceState?.let {
            pubSubController.restoreState(it)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val tag = PageTagResolver.resolveTag(activity)

        logAppEvent(
            "onActivityDestroyed",
            LogParams.createParam(activity.localClassName, "activity"),
            LogParams.createParam(tag,                     "tag")
        )

        if (tag != null) {
            // Activities without a recorded page exit here, so their handlers are left attached.
            if (!activePages.containsKey(KeyRegistry.buildKey(activity, tag))) {
                return
            }

            activePages.remove(KeyRegistry.buildKey(activity, tag))

            if (activity is AppCompatActivity) {
                activityHandlers.remove(activity)?.let {
                    // Only removes the tag entry if it still points to this activity's handler; a
                    // newer activity with the same tag may have replaced it.
                    if (fragmentHandlers[tag] === it) {
                        fragmentHandlers.remove(tag)
                    }
                    it.onUnregister()

                    activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(it)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        /* do nothing */
    }

    override fun onActivityResumed(activity: Activity) {
        val tag = PageTagResolver.resolveTag(activity)

        logAppEvent(
            "onActivityResumed",
            LogParams.createParam(activity.localClassName, "activity"),
            LogParams.createParam(tag,                     "tag")
        )

        // Starts the activity's page the first time it resumes; onActivityStarted stops pages
        // without restarting them, so this is where a page becomes started again.
        activePages[KeyRegistry.buildKey(activity, tag)]?.apply {
            if (!started) {
                onStart()
            }
        }

        // Gives plugins the activity that is currently in the foreground.
        pluginManager?.contextProvider?.currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        logAppEvent(
            "onActivitySaveInstanceState",
            LogParams.createParam(activity.localClassName, "activity")
        )

        // Every activity save writes the same controller state into its bundle.
        pubSubController.saveState(outState)
    }

    override fun onActivityStarted(activity: Activity) {
        val tag = PageTagResolver.resolveTag(activity)

        logAppEvent(
            "onActivityStarted",
            LogParams.createParam(activity.localClassName, "activity"),
            LogParams.createParam(tag,                     "tag")
        )

        // Every started page is stopped when any activity starts, including pages of other
        // activities; the new activity's page is started later in onActivityResumed.
        for (page in activePages.values) {
            if (page.started) {
                page.onStop()
            }
        }

        if (tag == null) {
            return
        }

        // Covers activities whose page was not created in onActivityCreated, such as ones created
        // before this host registered its callbacks.
        if (activePages[KeyRegistry.buildKey(activity, tag)] == null) {
            createPage(activity, tag)?.let {
                activePages.put(KeyRegistry.buildKey(activity, tag), it)
            }
        }

        // All components are repointed to the activity now starting.
        for (component in components.values) {
            component.activity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    companion object {
        @JvmStatic
        fun logAppEvent(methodName: String, vararg params: LogParam) {
            CellsLogger.logMethodCall(LogModule.AppLifecycle, methodName, *params)
        }
    }
}
