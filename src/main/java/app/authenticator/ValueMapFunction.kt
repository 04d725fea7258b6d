/*
 * Turns a String-to-String Mapper into a function value that delegates to it.
 */
package app.authenticator

import utils.Mapper

class ValueMapFunction(private val mapper: Mapper<String, String>) : (String) -> String {
    override fun invoke(p1: String): String {
        return mapper.map(p1)
    }
}
