/*
 * Creates either the text share launcher or a message command from an Action2 source, chosen by
 * kind; ActionRegistry registers this factory under share with kind 0. Kind 0 needs the source to
 * be an ActionRegistry, and every other kind needs a ShowInfoHandlerRegistry, or the cast throws
 * ClassCastException.
 */
package app.actions2

import app.launcher.action.ShareTextLaunchHandler
import com.rensatec.actionlauncher.plugin.params.ShareParams
import command.Action2
import command.CommandFactory
import plugin.validation.NonBlankFieldValidator
import showinfo.command.ShowMessageCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

internal class ShareFactory(private val source: Action2, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            0 -> (source as ActionRegistry).run {
                ShareTextLaunchHandler(ShareParams::class.java, actionLauncher, NonBlankFieldValidator(0))
            }
            else -> ShowMessageCommand((source as ShowInfoHandlerRegistry).infoHandler)
        }
    }
}
