/*
 * Base class for a page that links component UI actions to pub/sub channels and runs reactions
 * when messages arrive on them. The host sets the lateinit fields, then calls create(): it runs
 * initComponents() and builds reactionsByKey from the registered actions. publish() turns a
 * component event into messages on those channels. onStart() loads the page definition, applies
 * its properties and flag states to the components cached under instanceId, subscribes every
 * reaction behind a start gate, and re-applies flag states whenever the flag manager emits a
 * change.
 */
package app.callback

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.cells.host.CacheRegistry
import channel.ChannelKey
import app.channel.PageAction
import app.reaction.Reaction
import app.channel.types.PrivateChannel
import component.ComponentContext
import app.channel.ChannelManager
import app.channel.Channel2
import app.cells.host.AnalyticsDefinition as Reactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import app.subscription.ChannelBinding
import app.subscription.SubscriptionBuilder
import com.rensatec.cells.component.kit.featureflag.FlagState
import featureflag.FeatureFlagManager
import featureflag.dispatchFlags
import logging.cells.CellsLogger
import logging.cells.LogModule
import logging.cells.LogParam
import logging.cells.LogParams
import web.pages.PageRepository
import java.util.UUID
import java.util.concurrent.TimeUnit
import com.rensatec.cellscore.web.data.CellsPage
import com.rensatec.cellscore.web.data.component.ComponentDefinition

abstract class BaseReactivePage : Reactor, androidx.lifecycle.LifecycleObserver {
    /**
     * pageId must be assigned before any call that logs, because reportEvent reads it on every
     * call, starting with create().
     */
    lateinit var pageLoader: PageRepository
    lateinit var featureFlagManager: FeatureFlagManager
    lateinit var pageId: String

    val actions = ArrayList<PageAction>()
    val reactions = ArrayList<Reaction>()
    /**
     * Maps componentId + uiAction id to the channels that publish() sends that event to; filled by
     * create().
     */
    val reactionsByKey = HashMap<String, ArrayList<ChannelKey<*>>>()
    /**
     * Channels made by createPrivateChannel; they are not registered with pubSubBroker there.
     */
    @JvmField
    val privateChannels = ArrayList<ChannelKey<*>>()
    lateinit var pubSubBroker: ChannelManager

    @JvmField
    var activity: Activity? = null
    lateinit var page: CellsPage

    @JvmField
    var disposables: CompositeDisposable? = null
    /**
     * Scope key for this page's components in CacheRegistry, so two pages can hold components with
     * the same id.
     */
    @JvmField
    var instanceId: Int = 0
    /**
     * Set once by onStart(); before that, publish() only forwards to private channels.
     */
    @JvmField
    var started = false

    /**
     * Called once from create() before the actions list is read, so actions, reactions and
     * components must be registered here.
     */
    abstract fun initComponents()

    fun addAction(action: PageAction) {
        reportEvent("addAction", LogParams.createParam(action.label ?: action.uiAction.id, "action"))
        actions.add(action)
    }

    /**
     * Registers through CacheRegistry.register under this page's instanceId.
     */
    fun addComponentById(componentInstance: Any, componentId: String) {
        reportEvent("addComponent", LogParams.createParam(componentId, "componentId"))
        CacheRegistry.register(componentId, instanceId, componentInstance)
    }

    /**
     * Writes straight into this page's scope map, keyed by the component's own id.
     */
    fun addComponent(componentInstance: ComponentContext) {
        reportEvent("addComponent", LogParams.createParam(componentInstance.id, "componentId"))
        CacheRegistry.store.getScope(instanceId).components[componentInstance.id] = componentInstance
    }

    fun create() {
        reportEvent("create")
        this.initComponents()

        for (action in actions) {
            pubSubBroker.createChannel(action.onSuccess)
            // For example, componentId "login" and uiAction id "tap" give the key "logintap",
            // which publish() rebuilds from the same two strings.
            val key = action.componentId + action.uiAction.id

            val reactions = reactionsByKey.getOrPut(key) {
                ArrayList()
            }
            if ((reactions as Any) !is PrivateChannel<*>) {
                reactions.add(0, action.onSuccess)
            } else {
                reactions.add(action.onSuccess)
            }
        }
    }

    fun executeReaction(
        reaction: Reaction,
        message: Channel2<*>
    ) {
        reportEvent(
            "executeReaction", LogParams.createParam(reaction, "reaction"),
            LogParams.createParam(message, "pubSubMessage")
        )
        // The filter, if present, sees the raw payload; a rejected message is dropped without any
        // side effect.
        val data = message.payload
        val filter = reaction.filter
        if (filter == null || filter.test(data)) {
            // The entry under the null key acts as a page-wide switch: when it is present and not
            // Enable, no reaction runs.
            val defaultState = (featureFlagManager.flags as Map<String?, FlagState>)[null]
            if (defaultState != null && defaultState != FlagState.Enable) {
                return
            }
            val componentId = reaction.componentId
            // Looks in this page's scope first, then falls back to the global registry; the result
            // may be null.
            var componentContext = getComponentContextOrDefault(componentId)

            // Activity reactions receive the current activity, which is null before it is
            // attached.
            if (reaction.requiresActivity) {
                reaction.activityAction.onReaction(activity, componentContext, data)
            } else {
                reaction.action.execute(componentContext, data)
            }

            // Closing happens only after the action has run, so the action still sees this
            // message.
            if (reaction.closesChannel) {
                pubSubBroker.closeChannel(message.channelName)
            }
        }
    }

    private fun getComponentContextOrDefault(componentId: String): Any? {
        return CacheRegistry.get(instanceId, componentId)
            ?: CacheRegistry.find(componentId)
    }

    /**
     * Every message from an onStart() subscription passes through here, so subclasses can
     * intercept or wrap execution.
     */
    open fun handleReaction(reaction: Reaction, message: Channel2<*>) {
        this.executeReaction(reaction, message)
    }

    /**
     * Prepends page id, concrete class name and activity name to the caller's params, so every log
     * line carries the same three fields first.
     */
    fun reportEvent(tag: String, vararg params: LogParam) {
        val params = (
                arrayOf<LogParam>(
                    LogParams.createParam(pageId, "page"),
                    LogParams.createParam(this::class.java.simpleName, "class"),
                    LogParams.createParam(activity?.localClassName, "activityOwner")
                ) + params
                )
        CellsLogger.logMethodCall(LogModule.Reactor, tag, *params)
    }

    override fun publish(componentId: String, uiAction: String, data: Any?) {
        val key = componentId + uiAction
        val reactions = reactionsByKey[key] ?: return
        for (it in reactions) {
            // Before start, only private-channel targets are published; other targets are skipped.
            val isBeforeStart = !started && it !is PrivateChannel<*>
            if (isBeforeStart) {
                continue
            }
            // Same page-wide flag gate as in executeReaction, checked per target.
            val defaultState = (featureFlagManager.flags as Map<String?, FlagState>)[null]
            if (defaultState != null && defaultState != FlagState.Enable) {
                continue
            }
            pubSubBroker.publish(Channel2(it.name, data), true)
        }
    }

    /**
     * Creates the channel in the broker first, so the subscription built from it has a channel to
     * attach to in onStart().
     */
    infix fun wrapChannel(channel: ChannelKey<*>): SubscriptionBuilder<*> {
        pubSubBroker.createChannel(channel)
        val builder = SubscriptionBuilder(channel, this)
        return builder
    }

    /** [wrapChannel] under the name the landing page uses. */
    fun observe(channel: ChannelKey<*>): SubscriptionBuilder<*> = wrapChannel(channel)

    fun applyFlags(
        ui: ComponentDefinition,
        componentContext: ComponentContext?,
        isDefaultContext: Boolean
    ) {
        // A missing component is skipped silently.
        componentContext ?: return
        // Properties are pushed only on the initial pass; flag-change passes (true) refresh flag
        // states alone.
        if (isDefaultContext == false) {
            componentContext.setParams(ui.properties)
        }
        for (it in ui.flags) {
            // A flag with no entry in the manager uses the default declared in the page
            // definition.
            val value = featureFlagManager.flags[it.appId] ?: it.default
            componentContext.setFlagState(it.id, value)
        }
    }

    fun updateComponents(isRecreated: Boolean) {
        reportEvent("updateComponentsProperties", LogParams.createParam(page, "page"))
        for (it in page.components) {
            var componentId = it.tag
            if (it.type == ComponentDefinition.ComponentType.UI) {
                // UI components are keyed by the Android view id found from their tag, as a
                // decimal string; an unknown tag yields "0".
                componentId = activity!!.let { activity->
                    activity.resources.getIdentifier(
                        it.tag, "id", activity.packageName
                    )
                }.toString()
            }
            // Applies to both the global entry and this page's scoped entry, since a component may
            // be cached in either.
            applyFlags(it, CacheRegistry.find(componentId) as ComponentContext?, isRecreated)
            applyFlags(it, CacheRegistry.get(instanceId, componentId) as ComponentContext?, isRecreated)
        }
    }

    fun createPrivateChannel(source: String): SubscriptionBuilder<*> {
        // The random UUID makes each call's channel name unique, for example source "42" gives
        // "42-channel_" plus a UUID.
        val channel = PrivateChannel<Any?>(source + "-channel_" + UUID.randomUUID().toString(), 0).apply {
            isPrivate = true
            isShared = false
        }
        privateChannels.add(channel)
        reportEvent("createPrivateChannel", LogParams.createParam(channel, "channel"))
        val builder = SubscriptionBuilder(channel, this)
        builder.sourceId = source
        return builder
    }

    /** [createPrivateChannel] under the name the web-ready page (app.web2.WebReadyReactions) uses. */
    fun privateChannel(source: String): SubscriptionBuilder<*> = createPrivateChannel(source)

    fun createPrivateChannelById(source: Int): SubscriptionBuilder<*> {
        return this.createPrivateChannel(source.toString())
    }

    open fun onStart() {
        reportEvent("onStart")
        // Repeated calls do nothing, so subscriptions are not duplicated.
        if (started) return
        // The page definition must be loaded before updateComponents, which reads page.components.
        page = pageLoader.loadPage(pageId)
        updateComponents(false)
        featureFlagManager.dispatchFlags()
        started = true
        val disposables = CompositeDisposable()
        this.disposables = disposables
        // Reactions get no messages until every reaction has been subscribed
        val startSignal = PublishSubject.create<Boolean>()
        for (reaction in reactions) {
            val channelName = reaction.channel.name
            val broker = pubSubBroker
            val delay = reaction.delay
            ChannelManager.log(
                "subscribe", LogParams.createParam(channelName, "channel"),
                LogParams.createParam(delay, "delay")
            )
            val channel = broker.channels[channelName]
            val subscription: Disposable
            if (channel == null) {
                // A reaction whose channel was never created gets an empty disposable and never
                // fires.
                Log.w("a", "Channel [$channelName] doesn't exist")
                subscription = Disposable.empty()
            } else {
                // Null stream items are dropped before they reach the cast in handleReaction.
                var source: Observable<*> = channel.stream.filter { it != null }
                if (delay > 0L) {
                    val unit = TimeUnit.MILLISECONDS
                    val computation = Schedulers.computation()
                    val delayed: Observable<*> = source.delay(delay, unit, computation)
                    // Delayed messages are handed back to the main thread
                    val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
                    source = delayed.observeOn(mainThread)
                }
                // Holds off the actual subscription until startSignal emits, which happens only
                // after the loop has built every reaction.
                val gated: Observable<*> = source.delaySubscription(startSignal)
                subscription = gated.subscribe { message -> handleReaction(reaction, message as Channel2<*>) }
            }
            disposables.add(subscription)
        }
        // Releases all gated subscriptions at once; they are set up in the order the reactions
        // were registered.
        startSignal.onNext(true)
        val flagChanges = featureFlagManager.flagsFlow
        // Each flag emission re-runs updateComponents in flag-only mode.
        val flagObserver = flagChanges.subscribe { updateComponents(true) }
        disposables.add(flagObserver)
    }

    /**
     * Registers the channel in the broker and returns a binding tied to this page.
     */
    fun wrapSubscription(channel: ChannelKey<*>): ChannelBinding<*> {
        pubSubBroker.createChannel(channel)
        val wrapper = ChannelBinding<Any?>()
        wrapper.channel = channel
        wrapper.page = this

        return wrapper
    }
}
