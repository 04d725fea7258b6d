/*
 * Factory function returning a new IxleNiaController instance on each invocation.
 */
package app.di5

import app.web.reactions.IxleNiaController

object IxleNiaControllerFactory : () -> IxleNiaController {
    override fun invoke(): IxleNiaController = IxleNiaController()
}
