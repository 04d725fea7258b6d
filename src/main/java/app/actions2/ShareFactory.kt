package app.actions2

import app.launcher.action.ShareTextLaunchHandler
import com.rensatec.actionlauncher.plugin.params.ShareParams
import command.Action2
import command.CommandFactory
import plugin.validation.NonBlankFieldValidator
import web.handler.BaseWebHandler

/**
 * source is cast to ActionRegistry for kind 0; the show info kind stands in ShareFactory.2.kt.
 */
internal class ShareFactory(private val source: Action2, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return when (kind) {
            // Share text is checked by NonBlankFieldValidator, so a blank value is rejected.
            0 -> (source as ActionRegistry).run {
                ShareTextLaunchHandler(ShareParams::class.java, actionLauncher, NonBlankFieldValidator(0))
            }
            else -> throw IllegalArgumentException("No kind $kind in this part of ShareFactory")
        }
    }
}
