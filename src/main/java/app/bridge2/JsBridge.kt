/*
 * Declares an interface with two operations: sending a string message and registering a CodedValue
 * under a name.
 */
package app.bridge2

import app.plugin.model.CodedValue

interface JsBridge {

	fun send(message: String)

	fun register(name: String, bind: CodedValue<*>)
}
