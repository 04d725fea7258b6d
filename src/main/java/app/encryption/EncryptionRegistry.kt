/*
 * Maps the command names "generatekpub", "encrypt" and "decrypt" to factory objects, and each
 * factory builds a new handler action from app.hostdata2 on every create call.
 */
package app.encryption

import command.Action2
import command.CommandFactory
import web.handler.BaseWebHandler
import app.hostdata2.DecryptHostDataAction
import app.hostdata2.EncryptHostDataAction
import app.hostdata2.GenerateKpubAction

class EncryptionRegistry  : Action2() {

    init {
        // Registration runs in init, so it is done before any caller can use the registry.
        register("generatekpub", GenerateKpubFactory)
        register("encrypt", EncryptFactory)
        register("decrypt", DecryptFactory)
    }

    object GenerateKpubFactory : CommandFactory {
        override fun create(): BaseWebHandler<*> {
            return GenerateKpubAction()
        }
    }

    object EncryptFactory : CommandFactory {
        override fun create() : BaseWebHandler<*> =
            EncryptHostDataAction()
    }

    object DecryptFactory : CommandFactory {
        override fun create() : BaseWebHandler<*> =
            DecryptHostDataAction()
    }
}
