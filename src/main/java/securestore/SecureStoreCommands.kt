package securestore

import app.plugin.ResultSender
import app.storage3.SecureKeyValueStore
import com.rensatec.securesharing.plugin.command.params.PutValueParams
import com.rensatec.securesharing.plugin.command.params.SSharingParams
import web.handler.BaseWebHandler

/*
 * The secure sharing plugin's commands on the shared secure store. The module registers each
 * under the page's command name through the command factories, whose names are scrambled: each
 * command here serves the name that the module gives its factory.
 */

/** putvalue: stores the value under the key. */
class SecureStorePutCommand(private val store: SecureKeyValueStore) :
    BaseWebHandler<PutValueParams>(PutValueParams::class.java) {
    override fun dispatch(param: PutValueParams, user: ResultSender) {
        store.save(param.key, param.value)
        user.success()
    }
}

/** getvalue: answers the value stored under the key, or null when there is none. */
class SecureStoreRemoveCommand(private val store: SecureKeyValueStore) :
    BaseWebHandler<SSharingParams>(SSharingParams::class.java) {
    override fun dispatch(param: SSharingParams, user: ResultSender) {
        user.sendResult(0, store.read(param.key))
    }
}

/** contains: answers whether a value is stored under the key. */
class SecureStoreReadCommand(private val store: SecureKeyValueStore) :
    BaseWebHandler<SSharingParams>(SSharingParams::class.java) {
    override fun dispatch(param: SSharingParams, user: ResultSender) {
        user.success(store.read(param.key) != null)
    }
}

/** removekey: removes the value stored under the key. */
class SecureStoreClearCommand(private val store: SecureKeyValueStore) :
    BaseWebHandler<SSharingParams>(SSharingParams::class.java) {
    override fun dispatch(param: SSharingParams, user: ResultSender) {
        store.storage.deleteValue(param.key)
        user.success()
    }
}

/** cleanall: removes every stored value. */
class SecureStoreSaveCommand(private val store: SecureKeyValueStore) :
    BaseWebHandler<Void>(Void::class.java) {
    override fun dispatch(param: Void?, user: ResultSender) {
        store.clearAll()
        user.success()
    }
}
