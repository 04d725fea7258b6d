/*
 * Builds the landing screen from an AuthenticationParams header state and a list of sections, and
 * turns the user's taps into LandingAction values on a channel. Each submit launches draw, which
 * clears both containers and the section-to-view map, then inflates the header and one view per
 * supported section. While it draws, it cancels and relaunches the collectors on its Job fields,
 * so each kind of header or section event has one running listener. Every collector sends through
 * the shared listener into the unlimited events channel, which the screen reads.
 */
package app.landing.adapter

import android.animation.LayoutTransition
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.landing2.AuthenticationParams
import app.landing2.LandingGreetingRange
import app.message.model.ButtonModel
import app.message.model.ButtonStyle
import app.message.model.MessageCardModel
import app.message.model.MessageSize
import app.message.model.MessageType
import app.settings.SettingsValueFactory
import app.ui.carousel.ItemState
import app.ui.carousel.Link
import extensions.visible
import carousel.items.Event
import carousel.items.State2
import com.rensatec.component.ui.message.card.MessageCardView
import com.rensatec.glomohybrid.landing.R
import landing.access.LandingAccessConfiguration
import landing.access.LandingAccessLink
import landing.access.LandingAccessState
import landing.access.LandingImage
import app.landing3.LandingMessageCardModel
import landing.sections.model.LandingECommerceCardsModel
import landing.sections.model.LandingSection
import utils.isWithinTimeRange
import landing.ui.HeaderAccessibilityDelegate
import app.landing.adapter.holders.LandingECommerceCardsHolder
import landing.ui.LandingHeaderHolder as LandingHeaderView
import landing.ui.LandingMessageCardHolder
import app.landing.adapter.factory.LandingViewFactory
import app.theme3.dp
import landing.mapper.AccessButtonMapper
import landing.mapper.ChangeUserLabel
import landing.mapper.GreetingPlaceholder
import landing.mapper.GreetingText
import landing.mapper.LinkImageSource
import landing.mapper.LinkLabelSource
import landing.carousel.CarouselCardItem
import shortcuts.model.ShortcutItem
import shortcuts.model.ShortcutsConfiguration
import shortcuts.model.ShortcutsState
import kotlinx.coroutines.launch
import java.util.Calendar
import android.content.Context
import app.ui.common.MessageCardEvent
import databinding.LandingHeaderBinding
import android.widget.LinearLayout
import com.rensatec.glomohybrid.landing.presentation.LandingAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext
import landing.ui.DigitalActivationCollector
import landing.ui.MessageCardCollector
import landing.ui.ShortcutsCollector

/**
 * Draws the landing screen's header and sections into the screen's two containers and hands the
 * user's actions on them to [events]. Only draw() is the first commit's; the rest is written from
 * its callers (LandingActivity, its collectors, draw itself).
 */
class LandingAdapter(
    private val headerContainer: LinearLayout,
    private val sectionContainer: LinearLayout,
) {
    /** The header's and the sections' collectors run on the main thread. */
    private val scopeContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    /**
     * SupervisorJob keeps a collector that fails from cancelling its sibling collectors or later
     * draws launched on this scope.
     */
    private val scope = CoroutineScope(scopeContext)

    /** The user's actions on the header and the sections, for the screen's view model (read once). */
    val events = Channel<LandingAction>(Channel.UNLIMITED)
    /**
     * With Channel.UNLIMITED, trySend does not suspend and does not drop values while the channel
     * is open, so collectors can call this from any callback.
     */
    private val listener: (LandingAction) -> Unit = { events.trySend(it) }

    /** The sections drawn, and the view of each. */
    var sections: List<LandingSection> = emptyList()
    /**
     * Keyed by section. A section equal to an earlier one in the same list replaces that earlier
     * entry. Sections with no view are never added.
     */
    private val holderMap = mutableMapOf<LandingSection, View>()
    /**
     * Exposes the same map instance, not a copy, so a caller's edits change the adapter's own map.
     */
    val sectionViewMap: MutableMap<LandingSection, View> get() = holderMap

    /** The sections' layout, whose container the screen animates a closed section out of. */
    val sectionLayout = adapter.SectionLayout(sectionContainer)
    /**
     * Set in draw before the header block reads it, so it is initialised before any read in this
     * class.
     */
    private lateinit var currentParams: AuthenticationParams

    /** The scale of the header with a user, and the offset of the full-height header's top. */
    private val headerScale = 1.0
    private val verticalOffset = 0

    /**
     * Each job below holds the collector from the latest draw, so it can be cancelled before a
     * redraw starts a new one. Without the cancel, every redraw would add one more listener, and
     * each tap would be sent once per earlier draw.
     */
    private var accessJob: Job? = null
    private var shortcutsJob: Job? = null
    private var digitalActivationJob: Job? = null
    private var blockerJob: Job? = null
    private var messageCardJob: Job? = null
    /**
     * Unlike messageCardJob, this list keeps every message card's job from one draw, so all of
     * them can be cancelled together.
     */
    private val messageCardJobs = mutableListOf<Job>()
    private var cardsJob: Job? = null

    /** Draws the header and the sections of a state that the screen already holds. */
    fun bind(header: AuthenticationParams, sections: List<LandingSection>?) = submit(header, sections)

    /** Draws the header and the sections anew. */
    fun submit(header: AuthenticationParams, sections: List<LandingSection>?) {
        // Each call starts its own coroutine on the main-thread scope. The draw itself happens
        // after the launch, not during this call.
        scope.launch { draw(sections, header) }
    }

    /** The header's access view: its button logs in, its link changes the user. */
    private suspend fun collectAccess(binding: LandingHeaderBinding, onEvent: (LandingAction) -> Unit) {
        // Runs until its job, accessJob, is cancelled by the next draw or the view's scope ends.
        // Every emitted id becomes exactly one action.
        binding.access.viewModel.itemTapped.collect { id ->
            // The change-user link's id (LandingAccessLink's); any other tap is the button's.
            onEvent(if (id == "landing-access-change-user") LandingAction.ChangeUserTap else LandingAction.LoginButtonTap)
        }
    }

    /** The blocker's button updates the app from the package it names. */
    private suspend fun collectBlocker(binding: LandingHeaderBinding, onEvent: (LandingAction) -> Unit) {
        // Other card actions are ignored. The param is forwarded unchanged as the package to
        // update.
        binding.blockerMessage.viewModel.actions.collect { event ->
            if (event.action == MessageCardEvent.Action.ON_BUTTON_CLICK) onEvent(LandingAction.UpdateApp(event.param))
        }
    }

    /** The header drawn at [scale]. */
    private fun LandingHeaderView.bindHeader(context: Context, scale: Double) {
        // Scales around the view's pivot. This does not change its laid-out size, so the margins
        // set in draw still apply to the unscaled layout.
        binding.headerLayout.scaleX = scale.toFloat()
        binding.headerLayout.scaleY = scale.toFloat()
    }

    /** The header at its content's height, below the bar. */
    private fun LandingHeaderView.collapse() {
        (binding.headerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = verticalOffset
        // Resetting the height matters because a blocker pass sets the height to the full screen
        // height, and a later collapse must undo that.
        binding.headerLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.headerLayout.requestLayout()
    }

    /** The carousel's card taps, as taps on the e-commerce cards section's items (a card's id). */
    private suspend fun collectCards(holder: LandingECommerceCardsHolder, onEvent: (LandingAction) -> Unit) {
        // Only ItemLinkClicked events lead to an action, and they all carry the fixed section id.
        // The event's id goes in param, so the view model can tell the cards apart.
        holder.binding.cardsView.viewModel.eventChannel.collect { event ->
            if (event is Event.ItemLinkClicked) onEvent(LandingAction.SectionItemTap(id = ECOMMERCE_SECTION_ID, param = event.id))
        }
    }

    /**
     * Constant ids shared by the header's blocker card and the carousel's events.
     */
    private companion object {
        /** The id of the header's blocker message, which is no section. */
        const val BLOCKER_ID = "landing-blocker"

        /** The id of the e-commerce cards section (LandingECommerceCardsModel's). */
        const val ECOMMERCE_SECTION_ID = "e-commerce-module"
    }

    /**
     * Rebuilds the whole screen on each call. There is no diffing, so every view and collector
     * from the previous call is replaced.
     */
    private suspend fun draw(newSections: List<LandingSection>?, headerParams: AuthenticationParams) {
        if (newSections.isNullOrEmpty()) {
           // This writes into the caller's object. A later bind or submit with the same params
           // keeps fullHeight false even if sections have arrived by then.
           headerParams.fullHeight = false
        }
        // Cleared before rebuilding, so the map never points at views removed below.
        holderMap.clear()
        currentParams = headerParams

        // null is stored as an empty list, so sections is never null for readers.
        sections = newSections ?: emptyList()

        // Old views go before new ones are inflated, so the containers hold only this pass's
        // views.
        headerContainer.removeAllViews()
        sectionContainer.removeAllViews()

        // Header Section
            val headerBinding = (LandingViewFactory.createView(headerContainer, 0, scopeContext) as LandingHeaderView).apply {

                // This is the same object as headerParams, read through the adapter because inside apply
                // the receiver is the header view.
                val landingData = this@LandingAdapter.currentParams

                binding.also { v ->
                    v.headerLayout.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
                    v.linearLayoutCompat.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

                    val headerContainerView = v.headerLayout
                    val accessContainerView = v.access
                    val ctx = context

                    // A non-null user selects the Ready access state with a greeting. A null user
                    // selects the Loading state with only the button.
                    val user = landingData.user
                    val rememberedUser = user?.rememberedUser
                    val firstName = rememberedUser?.username

                    if (user != null) {
                        // User data present: greeting and change-user link
                        val image = LandingImage(
                            imageBase64 = landingData.profile?.avatar,
                            avatar = rememberedUser?.let {
                                // The avatar name is the username, plus a space and the last name
                                // when one exists. Example: username "u" and lastName "l" give "u
                                // l". A null lastName gives "u". A blank result becomes null
                                // through takeIf.
                                it.lastName?.let { lastName -> "${it.username} $lastName" } ?: it.username
                            }?.takeIf { name -> name.isNotBlank() },
                            imageId = null)

                        // A remembered username is greeted by name. Without one, the greeting
                        // depends on the time of day.
                        val greetingLabel = if (!firstName.isNullOrBlank()) {
                            SettingsValueFactory.label(
                                factory = GreetingPlaceholder(
                                    text = ctx.getString(
                                        R.string.place_holder_greeting,
                                        firstName
                                    )
                                )
                            )
                        } else {
                            // Ranges are checked in order and the first match wins. Example: 13:30
                            // matches only 12:00–18:59, which gives the afternoon greeting. If no
                            // range matches, the greeting is the placeholder with an empty name.
                            val currentTime: Calendar = Calendar.getInstance()
                            val greetingText = listOf(
                                LandingGreetingRange("00:00", "11:59", R.string.label_greeting_good_morning),
                                LandingGreetingRange("12:00", "18:59", R.string.label_greeting_good_afternoon),
                                LandingGreetingRange("19:00", "23:59", R.string.label_greeting_good_evening)
                            ).firstNotNullOfOrNull {
                                if (currentTime.isWithinTimeRange(
                                        it.start,
                                        it.end
                                    )
                                ) ctx.getString(it.resource) else null
                            } ?: ctx.getString(R.string.place_holder_greeting, "")
                            SettingsValueFactory.label(factory = GreetingText(text = greetingText))
                        }

                        val changeUserLabel = ctx.getString(R.string.label_change_user)
                        val changeUser = SettingsValueFactory.label(
                            ChangeUserLabel(
                                text = changeUserLabel,
                                params = landingData
                            )
                        )

                        val changeUserLink =
                            LandingAccessLink(changeUser)

                        // The same mapper builds the button in both branches, so it only differs
                        // by the params passed in.
                        val accessButton = AccessButtonMapper.toButton(
                            params = landingData,
                            context = ctx
                        )

                        val accessConfiguration = LandingAccessConfiguration(
                            image = image,
                            greeting = greetingLabel,
                            link = changeUserLink,
                            button = accessButton
                        )

                        accessContainerView.viewModel.setState(LandingAccessState.Ready(accessConfiguration))

                        bindHeader(ctx, headerScale)

                        // fullHeight is true only when the caller set it and sections were
                        // present, because it is forced to false above when they were not. The top
                        // margin is 96dp plus verticalOffset, which is 0, so 96dp.
                        if (landingData.fullHeight == true) {
                            (headerContainerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                (
                                        96.dp(ctx) + verticalOffset)
                            (headerContainerView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                                0
                            headerContainerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            headerContainerView.requestLayout()
                        } else {
                            // Any other value, false or null, uses the compact header.
                            collapse()
                        }

                        // Clears any minimum height, so the header shrinks to its content in this
                        // layout.
                        v.linearLayoutCompat.minimumHeight = 0
                    } else {
                        // No user data: access view in loading state
                        val accessButton = AccessButtonMapper.toButton(
                            params = landingData,
                            context = ctx
                        )
                        // The loading header is always compact and unscaled, whatever fullHeight
                        // says.
                        collapse()
                        accessContainerView.viewModel.setState(
                            LandingAccessState.Loading(accessButton)
                        )
                        bindHeader(ctx, 1.0)
                    }

                    // Cancel and recreate job to collect access state
                    accessJob?.cancel()
                    // Here launch is called on the header view, the apply receiver, so the
                    // collector runs in that view's coroutine scope.
                    accessJob = launch {
                        collectAccess(v, listener)
                    }

                    val shortcuts = v.shortcuts
                    // null links mean shortcuts are not known yet and get the placeholder state.
                    // An empty list means none, so the row is hidden.
                    if (landingData.links != null) {
                        shortcuts.viewModel.updateModel(
                            ShortcutsState.Ready(ShortcutsConfiguration(
                                items = landingData.links.map {
                                    // A link's route becomes the shortcut's id, which is how a tap
                                    // identifies its target.
                                    ShortcutItem(
                                        id = it.route,
                                        icon = SettingsValueFactory.image(
                                            factory = LinkImageSource(linkMessage = it)
                                        ),
                                        label = SettingsValueFactory.label(
                                            factory = LinkLabelSource(text = it.text)
                                        )
                                    )
                                }
                            ))
                        )
                        shortcuts.visibility = if (landingData.links.isEmpty()) View.GONE
                        else View.VISIBLE
                    } else {
                        shortcuts.viewModel.updateModel(ShortcutsState.ShortcutsStateObject)
                    }

                    // Cancel and recreate job to collect shortcuts events
                    shortcutsJob?.cancel()
                    shortcutsJob = launch {
                        ShortcutsCollector(this@apply, listener)
                    }

                    // Shown only when all four hold: the flag is on, links are known, access is
                    // granted, and no user is remembered. Example: a granted user with a
                    // remembered user hides it.
                    v.digitalActivation.visible(
                        (landingData.landingFlags?.digitalActivation ?: false)
                                && (landingData.links != null)
                                && (landingData.appAccessState == AuthenticationParams.AppAccessState.Granted)
                                && rememberedUser == null
                    )

                    // Cancel and recreate job to collect digital activation events
                    digitalActivationJob?.cancel()
                    digitalActivationJob = launch {
                        DigitalActivationCollector(this@apply, listener)
                    }

                    val message = landingData.message
                    // Denied gives an error card without a button. UpdateRequired gives a card
                    // whose button id is the package to update. Granted gives no card. The server
                    // message's fields override each default text and image separately.
                    val model = when (val state = landingData.appAccessState) {
                        AuthenticationParams.AppAccessState.Denied -> MessageCardModel(
                            id = BLOCKER_ID,
                            type = MessageType.ERROR,
                            image = message?.image ?: "ic_warning_illus",
                            size = MessageSize.SMALL,
                            title = message?.title ?: ctx.getString(R.string.label_app_not_available_title),
                            description = message?.description ?: ctx.getString(R.string.label_app_not_available_message)
                        )

                        is AuthenticationParams.AppAccessState.UpdateRequired -> MessageCardModel(
                            id = BLOCKER_ID,
                            image = message?.image ?: "ill_force_update",
                            size = MessageSize.SMALL,
                            title = message?.title ?: ctx.getString(R.string.label_app_not_available_for_update_title),
                            description = message?.description ?: ctx.getString(R.string.label_app_not_available_for_update_message),
                            button = ButtonModel(
                                buttonId = state.packageId,
                                text = message?.button ?: ctx.getString(R.string.label_app_not_available_for_update_button),
                                style = ButtonStyle.LINK_TEXT
                            ),
                            links = emptyList()
                        )

                        // takeIf drops any card while links are null, so no blocker shows before
                        // the links are known.
                        AuthenticationParams.AppAccessState.Granted -> null
                    }.takeIf { landingData.links != null }

                    // A blocker card blocks the whole screen. Its state is set, the header is
                    // stretched to the display height, and the blur behind it gets a header
                    // accessibility delegate with no description.
                    val blockerView = v.blockerMessage
                    model?.let {
                        blockerView.viewModel.setState(it)
                        v.headerLayout.layoutParams.height = ctx.resources.displayMetrics.heightPixels
                        v.blur.apply {
                            ViewCompat.setAccessibilityDelegate(this, HeaderAccessibilityDelegate())
                            contentDescription = null
                        }
                        // Screen readers read the card's title and description together as one
                        // description.
                        blockerView.contentDescription =
                            "${it.title} ${it.description}"

                    }

                    // Since model is already null whenever links are null, this is the same as
                    // model != null.
                    blockerView.visible(landingData.links != null && model != null)

                    // Cancel and recreate job to collect blocker events
                    blockerJob?.cancel()
                    blockerJob = launch {
                        collectBlocker(v, listener)
                    }
                }
            }
            // Added after all header state is set, so the header first appears fully configured.
            headerContainer.addView(headerBinding)

        // The message cards' collectors from an earlier pass are cancelled before the sections are rebuilt.
        messageCardJob?.cancel()
        // Cancels every card collector from the previous draw, not only the last one, so removed
        // cards stop sending actions.
        messageCardJobs.forEach { it.cancel() }
        messageCardJobs.clear()

        // With no sections, nothing is added and the section container's visibility is left as it
        // was.
        if (sections.isNotEmpty()) {
            for (section in sections) {
                // View type 1 is for message cards and 2 for e-commerce cards. Any other section
                // type gets no view, is skipped, and stays out of holderMap.
                val sectionBinding = when (section) {
                    is LandingMessageCardModel -> {
                        LandingViewFactory.createView(
                            container = sectionContainer,
                            viewType = 1,
                            scope = scopeContext
                        )
                    }

                    is LandingECommerceCardsModel -> {
                        LandingViewFactory.createView(
                            container = sectionContainer,
                            viewType = 2,
                            scope = scopeContext
                        )
                    }

                    else -> null
                }?.apply {
                    when (this) {
                        is LandingMessageCardHolder -> {
                            // A cast, not a check: it throws ClassCastException if this holder was
                            // ever built for a section of another type.
                            section as LandingMessageCardModel
                            val container = binding.container
                            container.removeAllViews()
                            val contextWrapper =
                                ContextThemeWrapper(context, R.style.Theme_BBVA_Primary_Alternative)

                            // valueOf throws IllegalArgumentException for a name that is not in
                            // the enum, which ends this draw partway. The same holds for the size
                            // and button styles below.
                            val type = MessageType.valueOf(section.type)

                            val sizeValue = section.illustration.type
                            val size: MessageSize = MessageSize.valueOf(sizeValue)

                            // The optional link becomes the card's single button. The buttons list
                            // becomes its links, and a null list becomes empty.
                            val button = section.link?.let {
                                ButtonModel(
                                    buttonId = it.action,
                                    text = it.text,
                                    style = ButtonStyle.valueOf(it.style)
                                )
                            }

                            val links = section.buttons?.map {
                                ButtonModel(
                                    buttonId = it.action,
                                    text = it.text,
                                    style = ButtonStyle.valueOf(it.style)
                                )
                            }.orEmpty()

                            val description = section.description

                            val closeLabel = context.resources.getString(
                                R.string.label_close_message
                            )

                            val model = MessageCardModel(
                                id = section.id,
                                type = type,
                                image = section.illustration.url,
                                size = size,
                                title = section.title,
                                description = description,
                                subtitle = section.header,
                                button = button,
                                links = links,
                                closeLabel = closeLabel
                            )

                            // The card is built with the alternative theme's context, so it takes
                            // that theme's styling. Padding is R.dimen.m on the left, right and
                            // bottom, and none on top.
                            val messageCard = MessageCardView(contextWrapper).apply {
                                viewModel.setState(model)
                                val padding = context.resources.getDimensionPixelSize(
                                    R.dimen.m
                                )
                                setPadding(
                                    padding,
                                    0,
                                    padding,
                                    padding
                                )
                            }

                            container.addView(messageCard)
                            // A null description becomes an empty string. The root is then kept
                            // out of accessibility itself.
                            binding.root.contentDescription = description ?: ""
                            binding.root.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO


                            // Create a job to collect events from the message card. Every
                            // card's job is kept, so each card's events reach listener.
                            messageCardJob = launch {
                                MessageCardCollector(messageCard, listener)
                            }.also { messageCardJobs += it }
                        }

                        is LandingECommerceCardsHolder -> {
                            section as LandingECommerceCardsModel
                            // Each card's accessible label names its position among the cards and
                            // the last two characters of its pan. Example: the second of three
                            // cards reads position 2 of 3. A lone card uses the shorter
                            // single-item text without a position.
                            val itemsToShow = section.items

                            val header = State2.Header(
                                title = context.getString(R.string.label_ecommerce_cards_header),
                                linkIcon = R.drawable.ic_carousel_settings
                            )

                            val items = itemsToShow.mapIndexed { index, card ->
                                val position = index + 1
                                val linkLabel = context.getString(R.string.label_ecommerce_cards_link)
                                val accessibility = if (itemsToShow.size == 1) {
                                    context.getString(
                                        R.string.label_ecommerce_cards_item_single_accessibility,
                                        card.pan.takeLast(2)
                                    )
                                } else {
                                    context.getString(
                                        R.string.label_ecommerce_cards_item_accessibility,
                                        position,
                                        itemsToShow.size,
                                        card.pan.takeLast(2)
                                    )
                                }
                                // One Front state serves both as the item's only entry and as its
                                // front side.
                                val link = ItemState.Front(
                                    link = Link(
                                        text = linkLabel,
                                        accessibilityLabel = accessibility
                                    )
                                )

                                // The card's id becomes the carousel item's id.
                                CarouselCardItem(
                                    id = card.id,
                                    label = card.pan,
                                    image = card.image,
                                    accessibility = accessibility,
                                    items = listOf(link),
                                    front = link
                                )
                            }

                            val state = State2(header = header, items = items)
                            // The carousel's state is replaced whole on each draw, with no merge.
                            binding.cardsView.viewModel.updateModel(state)

                            // Cancel and recreate job to collect events from the carousel
                            cardsJob?.cancel()
                            // Only the last carousel section keeps a running collector.
                            cardsJob = launch {
                                // Launched on the carousel holder, the apply receiver, like the
                                // message card collectors.
                                collectCards(this@apply, listener)
                            }
                        }

                        else -> Unit
                    }
                }

                sectionBinding?.apply {
                    // Views are added in list order, so the screen keeps the sections' order.
                    sectionContainer.addView(sectionBinding)

                    // The view is recorded under its section, so the screen can find it later, for
                    // example to animate it out when the section is closed.
                    holderMap[section] = this
                }
            }
            // Shown only after at least one section has been processed.
            sectionContainer.visibility = View.VISIBLE
        }
    }
}
