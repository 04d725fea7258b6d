package customerparser

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rensatec.component.dm.customer.domain.model.Customer
import parsing.ResponseParser

/**
 * Reads the customer of the customer-logins answer: its "data" object (or the first of a "data"
 * list) holds the customer's fields.
 */
class CustomerParserB : ResponseParser<Customer> {
    override fun parse(json: String): Customer {
        val answer = Gson().fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
        val data = when (val value = answer["data"]) {
            is List<*> -> value.first()
            else -> value
        }
        @Suppress("UNCHECKED_CAST")
        return Customer(data as Map<String, Any?>)
    }
}
