/*
 * Each create call wraps the stored ShareUtil in a new ResourceSourceHandler, so every handler
 * built by one factory uses that same ShareUtil.
 */
package app.socialsharing

import app.share.ShareUtil
import command.CommandFactory
import resources.loader.ResourceSourceHandler
import web.handler.BaseWebHandler

class ShareCommandFactory(private val context: ShareUtil) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        return ResourceSourceHandler(this.context)
    }
}
