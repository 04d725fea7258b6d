/*
 * Holds a fixed set of named channel descriptors, each wrapped in a Kotlin Lazy so it is built on
 * the first read of `.value` and the same instance is returned after that. There are two kinds: a
 * bare ChannelKey<Any?> that carries only a string name, and a ChannelDefinition that takes a name
 * plus four nullable constructor arguments. Some definitions also have usesReactionMapper set to
 * true. The properties are declared as Lazy objects rather than delegated with `by`, so callers
 * receive the Lazy itself and must unwrap it. Because the default `lazy` mode is synchronized,
 * each initializer runs at most once even under concurrent first access.
 */
package app.channels

import androidx.camera.core.b0_2
import channel.ChannelKey
import app.definitions.ChannelDefinition
import app.delegate.ReactionFilter
import app.delegate.ReactionMapper
import app.delegate.SwitchDelegate
import app.dispatch2.SwitchDispatcher
import foundation.selection.SigningHeadersOptionsFactory

// Channels are created on first use and shared for the lifetime of the process.
object EventChannels {
    /**
     * These five entries build a plain ChannelKey with only a name and no extra handlers, unlike
     * the ChannelDefinition entries below; the string passed in is the key's name.
     */
    val changeUser = lazy { ChannelKey<Any?>("change-user") }
    val inactiveSession = lazy { ChannelKey<Any?>("inactive-session") }
    val nativeRateApp = lazy { ChannelKey<Any?>("native-rate-app") }
    val loginWithGender = lazy { ChannelKey<Any?>("login-with-gender") }
    val loginErrors = lazy { ChannelKey<Any?>("login-errors-channel") }
    /**
     * This is the only definition that passes a non-null first argument and non-null third and
     * fourth arguments; every other definition leaves those three slots null.
     */
    val authToken = lazy {
        ChannelDefinition(
            "global-auth-token",
            b0_2(6),
            ReactionFilter(6),
            ReactionMapper(5),
            SwitchDelegate(8)
        )
    }
    /**
     * A definition whose four trailing arguments are all null, and whose usesReactionMapper is not
     * set, keeps only its name and whatever defaults ChannelDefinition applies.
     */
    val nativeUserId = lazy { ChannelDefinition("native_user_id", null, null, null, null) }
    val nativeUuid = lazy { ChannelDefinition("global_native_uuid", null, null, null, null) }
    val gemaUuid = lazy { ChannelDefinition("global_native_gema_uuid", null, null, null, null) }
    val loginSuccess = lazy { ChannelKey<Any?>("native_login_success") }
    /**
     * The apply block runs inside the lazy initializer, so usesReactionMapper is already true
     * before any caller can read the value; setting it later from outside would leave a window in
     * which the flag is still at its default.
     */
    val anonymousLoginError = lazy {
        ChannelDefinition(
            "global_anonymous_login_error",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }
    val anonymousAtmLoginRequest = lazy {
        ChannelDefinition(
            "native_anonymous_atm_login_request",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }

    /**
     * Only the second constructor slot is filled here, with SwitchDispatcher(10); the other
     * channel that uses SwitchDispatcher, userLifePoints, passes 11 instead.
     */
    val enableMenuSwipe = lazy {
        ChannelDefinition(
            "global_enable_menu_swipe",
            null,
            SwitchDispatcher(10),
            null,
            null
        )
    }

    val logoutSuccess = lazy {
        ChannelDefinition(
            "logout_success",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }

    val showGenericError = lazy {
        ChannelDefinition(
            "show_generic_error",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }
    val openNativeMenu = lazy {
        ChannelDefinition(
            "global_open_native_menu",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }
    val rateApp = lazy {
        ChannelDefinition(
            "global_rate_app",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }
    val crashErrorNavigation = lazy { ChannelDefinition("crash_error_navigation_channel", null, null, null, null) }
    val sessionTimeout = lazy { ChannelDefinition("session_timeout_expired", null, null, null, null) }
    val sessionTimestampReset = lazy { ChannelDefinition("session_timestamp_reset", null, null, null, null) }

    val dashboardLoaded = lazy {
        ChannelDefinition(
            "notify_dashboard_loaded",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }

    val pageVisible = lazy {
        ChannelDefinition(
            "native_page_visible",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }

    val shortcutNavigation = lazy {
        ChannelDefinition(
            "shortcut_navigation",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }

    /**
     * The second slot takes a SigningHeadersOptionsFactory, and the mapper flag is also set, so
     * both apply to this channel at once.
     */
    val shareProductInfo = lazy {
        ChannelDefinition(
            "global_share_product_info_account",
            null,
            SigningHeadersOptionsFactory(7),
            null,
            null
        ).apply { usesReactionMapper = true }
    }

    val cellsModalOpened = lazy {
        ChannelDefinition(
            "cells_to_native_modal_opened",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }

    val cellsModalClosed = lazy {
        ChannelDefinition(
            "cells_to_native_modal_closed",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }

    val backButtonCloseModal = lazy {
        ChannelDefinition(
            "native_back_button_clicked_close_modal",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }

    val feedbackRateApp = lazy {
        ChannelDefinition(
            "feedback_show_rate_the_app",
            null, null, null, null
        ).apply { usesReactionMapper = true }
    }

    val openPermissionsSettings = lazy {
        ChannelDefinition(
            "open_app_permissions_settings",
            null, null, null, null
        )
    }

    /**
     * openNotificationDetail and openNotification both fill only the second slot, one with a
     * ReactionMapper and the other with a ReactionFilter, and neither sets the mapper flag.
     */
    val openNotificationDetail = lazy {
        ChannelDefinition(
            "open_notification_detail",
            null,
            ReactionMapper(6),
            null,
            null
        )
    }
    val openNotification = lazy {
        ChannelDefinition(
            "open_notification",
            null,
            ReactionFilter(7),
            null,
            null
        )
    }

    /**
     * Like the other all-null definitions, this entry carries only its name string, so renaming
     * that string changes which channel it refers to.
     */
    val appSessionClose = lazy {
        ChannelDefinition(
            "app_on_session_close",
            null, null, null, null
        )
    }

    val userLifePoints = lazy {
        ChannelDefinition(
            "user_life_points",
            null,
            SwitchDispatcher(11),
            null,
            null
        )
    }

    val inAppBrowserClosed = lazy {
        ChannelDefinition(
            "in_app_browser_closed",
            null, null, null, null
        )
    }

    val changeHost = lazy {
        ChannelDefinition(
            "change_host_single_app",
            null, null, null, null
        )
    }

    /**
     * SwitchDelegate(9) is passed in the second slot here, whereas authToken passes
     * SwitchDelegate(8) in the fifth slot; the position of the argument decides which constructor
     * parameter receives it.
     */
    val setSponsoredUser = lazy {
        ChannelDefinition(
            "set_sponsored_user",
            null,
            SwitchDelegate(9),
            null,
            null
        )
    }
    /**
     * This follows the same pattern as shareProductInfo, with a SigningHeadersOptionsFactory in
     * the second slot and the mapper flag set, but passes 6 instead of 7.
     */
    val downloadNorlaRix = lazy {
        ChannelDefinition(
            "global_native_download_dynamic_modules",
            null,
            SigningHeadersOptionsFactory(6),
            null,
            null
        ).apply { usesReactionMapper = true }
    }
    /**
     * b0_2 appears here in the second slot with 7, while authToken passes b0_2(6) as the first
     * argument, so the same type feeds a different constructor parameter in each.
     */
    val dynamicModuleInstalled = lazy {
        ChannelDefinition(
            "global_native_is_dynamic_module_installed",
            null,
            b0_2(7),
            null,
            null
        ).apply { usesReactionMapper = true }
    }
}
