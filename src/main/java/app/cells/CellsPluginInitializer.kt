/*
 * A class that takes a JsBridge and has no members.
 */
package app.cells

import app.bridge2.JsBridge

@Suppress("unused")
class CellsPluginInitializer(target: JsBridge) {

}
