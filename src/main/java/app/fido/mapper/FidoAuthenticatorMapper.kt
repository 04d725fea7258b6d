/*
 * Maps one authenticator JSON object to a FidoAuthenticator, reading creationDate in yyyy-MM-dd
 * form plus description and registrationId as strings.
 */
package app.fido.mapper

import app.util2.parseDate
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticator
import com.google.gson.JsonObject
import utils.Mapper

internal class FidoAuthenticatorMapper: Mapper<JsonObject, FidoAuthenticator> {

    override fun map(input: JsonObject): FidoAuthenticator {
        // A missing key yields null from the JsonObject, so reading it as a string fails here with
        // an exception.
        val creationDate = input["creationDate"].asString.parseDate("yyyy-MM-dd").time
        val description = input["description"].asString
        val registrationId = input["registrationId"].asString

        return FidoAuthenticator(creationDate, description, registrationId)
    }
}
