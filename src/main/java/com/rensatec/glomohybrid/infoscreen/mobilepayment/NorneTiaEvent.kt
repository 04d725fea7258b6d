/*
 * A closed set of inputs: a button click, a successful authentication, or an error.
 */
package com.rensatec.glomohybrid.infoscreen.mobilepayment

sealed class NorneTiaEvent {
    data object ButtonClick : NorneTiaEvent()
    data object Authenticated : NorneTiaEvent()
    data object Error : NorneTiaEvent()
}
