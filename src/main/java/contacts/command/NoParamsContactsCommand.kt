package contacts.command

import app.plugin.ResultSender
import contacts.ContactAccessor
import web.handler.BaseWebHandler

/** The Contacts plugin's getcontacts: every contact of the device. */
class NoParamsContactsCommand(private val accessor: ContactAccessor, type: Class<Unit>) : BaseWebHandler<Unit>(type) {
    override fun dispatch(param: Unit?, user: ResultSender) = answerContacts(user) { accessor.all() }
}
