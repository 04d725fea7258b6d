package handlers

import channel.ChannelReactions
import loader.LoaderState
import logging.Logger2
import login.viewmodel.LoginGlobalViewModel

/**
 * The login page's step 8 on a customer that could not be loaded: the error is reported and the
 * view model's loader hides.
 */
class CustomerHandlers(val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        Logger2.reportError("customers-error", p as Exception?)
        (c as LoginGlobalViewModel).sendLoginLoaderState(LoaderState.HIDE)
    }
}
