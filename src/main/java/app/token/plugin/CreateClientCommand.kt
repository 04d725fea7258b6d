/*
 * Handles a web call that rebuilds the client for a user id, using the application context to
 * derive the storage configuration.
 */
package app.token.plugin

import android.app.Application
import com.rensatec.ethermobilesdk.token.plugin.param.CreateClientParam
import app.params.ParamFilter
import app.plugin.ResultSender
import token.UserConfiguration
import token.ether.MeldaRen
import core.CustomerParserB
import web.handler.BaseWebHandler

/**
 * Replaces the shared MeldaRen with a new one built for the given user id.
 */
class CreateClientCommand(cls: Class<CreateClientParam>, paramFilter: ParamFilter<CreateClientParam>) : BaseWebHandler<CreateClientParam>(cls, paramFilter) {

    override fun dispatch(params: CreateClientParam, callback: ResultSender) {
        val context: Application = mApplication
        val userId = params.userId!!
        val config = UserConfiguration(userId)
        val storageConfig = CustomerParserB.provider(context, config)
        // A null userId throws at the !! above before anything is replaced. After this assignment,
        // any code that reads CustomerParserB.client gets the new instance, and success is
        // reported only once the swap is done.
        CustomerParserB.client = MeldaRen(storageConfig)
        callback.success()
    }

}
