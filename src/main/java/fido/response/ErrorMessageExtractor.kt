package fido.response

import com.google.gson.JsonParser

import utils.Mapper

/**
 * Extrae el campo data.message de una respuesta JSON
 */
class ErrorMessageExtractor:  Mapper<String, String> {
    /**
     * Fails with an exception if data or message is missing or not the expected JSON type.
     */
    override fun map(input: String): String =
        JsonParser.parseString(input).asJsonObject.get("data").asJsonObject.get("message").asString

}
