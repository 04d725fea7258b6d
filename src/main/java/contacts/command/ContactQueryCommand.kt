package contacts.command

import app.plugin.ResultSender
import contacts.ContactAccessor
import contacts.params.ContactQueryParams
import web.handler.BaseWebHandler

/** The Contacts plugin's getcontact: the contact of the page's id, with the fields it asks for. */
class ContactQueryCommand(private val accessor: ContactAccessor, type: Class<ContactQueryParams>) :
    BaseWebHandler<ContactQueryParams>(type, { !it.id.isNullOrEmpty() }) {
    override fun dispatch(param: ContactQueryParams, user: ResultSender) =
        answerContacts(user) { accessor.byId(param.id!!, param.fields) }
}
