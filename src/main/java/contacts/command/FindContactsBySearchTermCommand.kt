package contacts.command

import app.plugin.ResultSender
import com.rensatec.plugin.contacts.command.params.FindContactsBySearchTermParams
import contacts.ContactAccessor
import web.handler.BaseWebHandler

/** The Contacts plugin's findcontactsbysearchterm: the contacts that hold the page's term, with the fields it asks for. */
class FindContactsBySearchTermCommand(private val accessor: ContactAccessor, type: Class<FindContactsBySearchTermParams>) :
    BaseWebHandler<FindContactsBySearchTermParams>(type, { !it.filter.isNullOrBlank() }) {
    override fun dispatch(param: FindContactsBySearchTermParams, user: ResultSender) =
        answerContacts(user) { accessor.search(param.filter!!, param.fields) }
}
