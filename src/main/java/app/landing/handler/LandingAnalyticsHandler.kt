/*
 * Builds analytics events for landing-screen page views, taps and link clicks, and hands them to
 * an injected tracker. Each public suspend method builds its event on the dispatcher from
 * `dispatchers`, then calls `sendEvent` on the caller's context. `sendEvent` drops a null event
 * and adds the segment description. Most methods pick a registered or public variant of an event
 * by whether `user.rememberedUser` is non-null. `resolveLandingEvent` turns a button's navigation
 * type and URI scheme into a channel and then into an event; `trackChangeUser` and the card
 * fallback in `trackSection` both rely on it.
 */
package app.landing.handler

import app.action2.KoinServiceHolder
import analytics2.AnalyticsTracker
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import app.channel.UserChannelResolver
import app.landing3.LandingMessageCardButtonModel
import app.landing3.LandingMessageCardModel
import app.landing3.LandingShortcutItemModel
import app.landing2.UserChannel
import app.messages.ErrorMessageSource
import app.navigation3.IconNavItem
import cookies.AnalyticsEvent
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import landing.AvailabilityState
import landing.LandingUserSegment
import user.UserProfileConfiguration
import utils.normalizeDiacritic

/**
 * Koin is used only to inject the tracker and the message source, both resolved lazily through `by
 * inject` on first use.
 */
class LandingAnalyticsHandler(koin: KoinServiceHolder) {

    /**
     * The dispatcher is built here rather than injected, and every event-building block in this
     * class runs on it through `withContext`.
     */
    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    private val landingPrefix = "landing"
    private val defaultSection = "mensajes"
    private val salesSection = "ventas"
    private val changeUserAction = "click cambiar usuario"
    internal val viewCardDataAction = "tarjetas ver datos y cvv"
    private val configureCardsAction = "tarjetas configurar"
    private val tracker by koin.inject<AnalyticsTracker>()
    /**
     * Resolves a menu item's id to the label sent as the "item" parameter in `trackMenuItemTap`.
     */
    private val menuItemNameResolver by koin.inject<ErrorMessageSource>()

    /**
     * In `trackPage`, every occurrence of this substring in a campaign key is replaced with
     * "_<index>". For example, with index 1, "internalCampaign_0" becomes "internalCampaign_1".
     */
    private val indexPlaceholder = "_0"
    /**
     * A parameter key counts as a campaign parameter when it contains this substring anywhere.
     */
    private val internalCampaignTag = "internalCampaign"

    companion object {
        /**
         * Picks a channel in three ways. The "action" navigation type gives the interaction
         * channels. The "system" type looks at the URI scheme of `actionLink.action`. Any other
         * type, including a null `actionLink`, falls back to `UserChannelResolver`. The channel
         * then selects the event, and three fixed parameters plus `linkName` are added to it.
         */
        internal fun resolveLandingEvent(linkName: String, user: UserProfileConfiguration, actionLink: LandingMessageCardButtonModel?): AnalyticsEvent {
            val channel: UserChannel = when {
                actionLink?.navigationType == "action" -> {
                    if (user.rememberedUser != null) UserChannel.INTERACTION else UserChannel.PUBLIC_INTERACTION
                }
                actionLink?.navigationType == "system" -> {
                    val systemParts = actionLink.action?.split("://", limit = 2)
                    when (ShortcutLinkType.fromValue(systemParts?.getOrNull(0))) {
                        ShortcutLinkType.WEBVIEW,
                        ShortcutLinkType.EXTERNAL,
                        ShortcutLinkType.LINK,
                        ShortcutLinkType.HTTP,
                        ShortcutLinkType.HTTPS,
                        ShortcutLinkType.APPLINK -> {
                            if (user.rememberedUser != null) UserChannel.EXTERNAL else UserChannel.PUBLIC_EXTERNAL
                        }
                        else -> {
                            UserChannelResolver.resolveChannel(user)
                        }
                    }
                }
                else -> {
                    UserChannelResolver.resolveChannel(user)
                }
            }
            // Any channel not listed here, such as whatever the resolver returns for other users,
            // maps to `LANDING_LINK`.
            return when (channel) {
                UserChannel.INTERACTION -> AnalyticsEvent.LANDING_INTERACTION_LINK
                UserChannel.PUBLIC_INTERACTION -> AnalyticsEvent.LANDING_PUBLIC_INTERACTION_LINK
                UserChannel.EXTERNAL -> AnalyticsEvent.LANDING_EXTERNAL_LINK
                UserChannel.PUBLIC_EXTERNAL -> AnalyticsEvent.LANDING_PUBLIC_EXTERNAL_LINK
                UserChannel.PUBLIC -> AnalyticsEvent.LANDING_PUBLIC_LINK
                else -> AnalyticsEvent.LANDING_LINK
            }.apply {
                addParameter("projectName", "Glomo")
                addParameter("site_app_name", "App BBVA Colombia")
                addParameter("linkName", linkName)
            }
        }
    }

    suspend fun trackChangeUser(user: UserProfileConfiguration, segment: LandingUserSegment?) {

        // No button is passed, so the channel always comes from `UserChannelResolver`.
        val event = withContext(dispatchers.dispatcher()) {
            resolveLandingEvent(changeUserAction, user, null)
        }

        sendEvent(event, segment)
    }

    /**
     * Runs on the caller's context, not on the analytics dispatcher. The segment description is
     * added only when both the segment and its description are non-null.
     */
    internal fun sendEvent(event: AnalyticsEvent?, segment: LandingUserSegment?) {
        if (event == null) {
            return
        }
        if (segment != null && segment.description != null) {
            event.addParameter("segmentDescription", segment.description)
        }
        tracker.track(event)
    }

    /**
     * Only these two flow names produce an event. Any other string yields null, which `sendEvent`
     * then ignores.
     */
    suspend fun trackFlow(flow: String, segment: LandingUserSegment?) {
        val event = withContext(dispatchers.dispatcher()) {
            when (flow) {
                "register_user_clicked" -> {
                    AnalyticsEvent.REGISTER_USER_CLICKED
                }
                "landing_ecommerce_setting" -> {
                    AnalyticsEvent.LANDING_ECOMMERCE_LINK.apply {
                        addParameter("linkName", configureCardsAction)
                    }
                }
                else ->{
                    null
                }
            }
        }

        sendEvent(event, segment)
    }

    suspend fun trackMenuItemTap(item: IconNavItem, segment: LandingUserSegment?) {
        val event = withContext(dispatchers.dispatcher()) {
            val identifier = menuItemNameResolver.getMessage(item.id)
            AnalyticsEvent.MENU_ITEM_CLICKED.apply {
                addParameter("item", identifier)
            }
        }
        sendEvent(event, segment)
    }

    suspend fun trackPage(
        linkMessages: List<LandingShortcutItemModel>,
        deletedSections: List<LandingMessageCardModel>,
        user: UserProfileConfiguration,
        segment: LandingUserSegment?,
        availability: AvailabilityState,
    ) {
        val event = withContext(dispatchers.dispatcher()) {
            // The first `when` picks the logged-in variant. `takeIf` keeps it only when
            // `rememberedUser` is non-null; otherwise the public variant for the same availability
            // is used. For example, `NotAvailable` with no remembered user gives
            // `LANDING_PUBLIC_BLOCKED_SCREEN`.
            val pageEvent: AnalyticsEvent = when (availability) {
                AvailabilityState.Available -> {
                    AnalyticsEvent.LANDING_SCREEN
                }
                is AvailabilityState.NotAvailable -> {
                    AnalyticsEvent.LANDING_BLOCKED_SCREEN
                }
                is AvailabilityState.NotAvailableForUpdate -> {
                    AnalyticsEvent.LANDING_FORCE_UPDATE_SCREEN
                }
            }.takeIf {
                user.rememberedUser != null

            } ?: when (availability) {
                AvailabilityState.Available -> {
                    AnalyticsEvent.LANDING_PUBLIC_SCREEN
                }
                is AvailabilityState.NotAvailable -> {
                    AnalyticsEvent.LANDING_PUBLIC_BLOCKED_SCREEN
                }
                is AvailabilityState.NotAvailableForUpdate -> {
                    AnalyticsEvent.LANDING_PUBLIC_FORCE_UPDATE_SCREEN
                }
            }

            pageEvent
        }

        // Campaign parameters are attached only when the landing is available. Analytics maps from
        // shortcuts come first, then those from cards. Only maps with at least one campaign key
        // holding a non-blank value are kept, and they are numbered by their position after that
        // filter. For example, two kept maps, each with "internalCampaign_0", contribute
        // "internalCampaign_0" and "internalCampaign_1". Blank-valued campaign keys in a kept map
        // are still copied.
        if (availability == AvailabilityState.Available) {
            listOf(
                linkMessages.mapNotNull {
                    it.analytics
                },
                deletedSections.mapNotNull {
                    it.analytics
                }
            )
                .flatten()
                .filter { params ->
                    params.isNotEmpty() &&
                            params.entries.any { (key, value) ->
                                key.contains(internalCampaignTag) &&
                                        value.isNotBlank()
                            }
                }.mapIndexed { index, params ->
                    params.filterKeys {
                        it.contains(internalCampaignTag)
                    }.map {
                        val tag = "_${index}"
                        it.key.replace(indexPlaceholder, tag) to it.value
                    }
                }.flatten().forEach {
                    event.addParameter(it.first, it.second)
                }
        }
        sendEvent(event, segment)
    }

    suspend fun trackSection(
        action: String,
        actionLink: LandingMessageCardButtonModel?,
        section: LandingMessageCardModel?,
        user: UserProfileConfiguration,
        segment: LandingUserSegment?

    ) {
        val event = withContext(dispatchers.dispatcher()) {

            // A close with no button gets a synthetic "cerrar" close button. That lets the close
            // check below match, and gives the label fallback a text to use.
            val trackingActionLink = when {
                actionLink == null && action == "close" -> {
                    LandingMessageCardButtonModel(
                        text = "cerrar",
                        action = "close",
                        navigationType = "action",
                        style = "",
                        navigationParams = null,
                        targetProfile = null
                    )
                }
                else -> actionLink
            }

            // A section with an analytics map always yields a campaign event, with the map copied
            // in as parameters. A close wins over a start, which needs `epiCampaignName`. Without
            // a map, an event is built only when both the section header and the button text are
            // non-null. Otherwise the event is null and nothing is sent.
            section?.analytics?.let {
                when {
                    trackingActionLink?.action == "close" -> {
                        if (user.rememberedUser != null) {
                            AnalyticsEvent.LANDING_CAMPAIGN_CLOSE
                        } else {
                            AnalyticsEvent.LANDING_PUBLIC_CAMPAIGN_CLOSE
                        }
                    }
                    section.epiCampaignName != null -> {
                        if (user.rememberedUser != null) {
                            AnalyticsEvent.LANDING_CAMPAIGN_START
                        } else {
                            AnalyticsEvent.LANDING_PUBLIC_CAMPAIGN_START
                        }
                    }
                    else -> {
                        if (user.rememberedUser != null) {
                            AnalyticsEvent.LANDING_CAMPAIGN
                        } else {
                            AnalyticsEvent.LANDING_PUBLIC_CAMPAIGN
                        }
                    }
                }.apply {
                    it.forEach { (key, value) ->
                        addParameter(key, value)
                    }
                }
            } ?: section?.header?.let { label ->
                trackingActionLink?.text?.let { text ->
                    val intendedSection = section.type?.takeIf { type ->
                        type == "MESSAGE"
                    }?.let {
                        salesSection
                    } ?: defaultSection
                    // For example, type "MESSAGE", text "Ver más" and header "Oferta" give "ventas
                    // Ver más Oferta" before `normalizeDiacritic`. `trim` removes only the outer
                    // whitespace.
                    val actionLabelKey = "$intendedSection $text $label".trim().normalizeDiacritic()
                    resolveLandingEvent(actionLabelKey, user, trackingActionLink)
                }
            }
        }

       sendEvent(event, segment)
    }

    suspend fun trackShortcutLink(
        link: LandingShortcutItemModel?,
        user: UserProfileConfiguration,
        segment: LandingUserSegment?

    ) {
        val event = withContext(dispatchers.dispatcher()){

            // A null link yields a null event, so nothing is tracked.
            link?.let {

                // A shortcut with an analytics map yields a campaign event, start or plain
                // depending on `epiCampaignName`, with the map copied in. The `linkName` path
                // below runs only without a map.
                it.analytics?.let { params ->
                    if (link.epiCampaignName != null) {
                        if (user.rememberedUser != null) {
                            AnalyticsEvent.LANDING_CAMPAIGN_START
                        } else {
                            AnalyticsEvent.LANDING_PUBLIC_CAMPAIGN_START
                        }
                    } else {
                        if (user.rememberedUser != null) {
                            AnalyticsEvent.LANDING_CAMPAIGN
                        } else {
                            AnalyticsEvent.LANDING_PUBLIC_CAMPAIGN
                        }
                    }.apply {
                        params.forEach { (key, value) ->
                            addParameter(key, value)
                        }
                    }
                } ?: run {

                    // For example, text " Pagos " becomes "landing Pagos" after trimming and
                    // `normalizeDiacritic`.
                    val linkName = it.text
                        .trim()
                        .normalizeDiacritic()
                        .let {
                            "$landingPrefix $it"
                        }
                    when (link.navigationType) {
                        "system" -> {

                            // Only the WEBVIEW, EXTERNAL and LINK schemes count as external here,
                            // whereas `resolveLandingEvent` also includes HTTP, HTTPS and APPLINK.
                            val systemParts = link.route.split("://", limit = 2)
                            when (ShortcutLinkType.fromValue(systemParts.getOrNull(0))) {
                                ShortcutLinkType.WEBVIEW,
                                ShortcutLinkType.EXTERNAL,
                                ShortcutLinkType.LINK -> {

                                    if (user.rememberedUser != null) UserChannel.EXTERNAL else UserChannel.PUBLIC_EXTERNAL
                                }
                                else -> {

                                    UserChannelResolver.resolveChannel(user)
                                }
                            }
                        }
                        else -> {
                            UserChannelResolver.resolveChannel(user)
                        }
                    }.let {

                        // The interaction channels and any other unlisted channel map to
                        // `LANDING_SHORTCUT_LINK`.
                        when (it) {
                            UserChannel.EXTERNAL -> AnalyticsEvent.LANDING_EXTERNAL_SHORTCUT_LINK
                            UserChannel.PUBLIC_EXTERNAL -> AnalyticsEvent.LANDING_PUBLIC_EXTERNAL_SHORTCUT_LINK
                            UserChannel.PUBLIC -> AnalyticsEvent.LANDING_PUBLIC_SHORTCUT_LINK
                            else -> AnalyticsEvent.LANDING_SHORTCUT_LINK
                        }

                    }.apply {
                        addParameter("linkName", linkName)
                    }
                }
            }
        }
        sendEvent(event, segment)
    }
}
