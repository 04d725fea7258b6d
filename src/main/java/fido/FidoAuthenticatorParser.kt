/*
 * Builds a FidoAuthenticator from a JSON object's creationDate, description and handle fields.
 */
package fido

import app.util2.parseDate
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticator
import com.google.gson.JsonObject
import utils.Mapper

class FidoAuthenticatorParser : Mapper<JsonObject, FidoAuthenticator> {

    override fun map(input: JsonObject): FidoAuthenticator {
        // creationDate is parsed with the pattern yyyy-MM-dd. A missing key makes get return null,
        // and the asString call then fails.
        val creationDate = input.get("creationDate").asString.parseDate("yyyy-MM-dd").time
        val description = input.get("description").asString
        val handle = input.get("handle").asString
        return FidoAuthenticator(creationDate, description, handle)
    }
}
