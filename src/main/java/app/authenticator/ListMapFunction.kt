/*
 * Turns a String-to-List Mapper into a function value that delegates to it.
 */
package app.authenticator

import utils.Mapper

class ListMapFunction(private val mapper: Mapper<String, List<*>>) : (String) -> List<*> {
    override fun invoke(p1: String): List<*> {
        return mapper.map(p1)
    }
}
