/*
 * Declares a context exposing the receiver type used as this.
 */
package app.context2

import inlineclass.ReceiverType

interface ThisTypeContext : ContextMarker {
    val thisType: ReceiverType
}
