/*
 * Defines the messages the splash screen handles: a plain start signal, and a shortcut action
 * bound to a named web channel.
 */
package com.rensatec.glomohybrid.splash.presentation.view

import shortcuts.ShortcutAction

/**
 * Messages handled by the splash screen.
 */
sealed class SplashMessage {
    data object Started : SplashMessage()

    data class ShortcutWebMessage(
            val channelWebName: String = "shorcut-action-to-web",
            val actions: ShortcutAction
    ) : SplashMessage()
}
