/*
 * Lists the three button clicks an info screen passes to handleEvent.
 */
package com.rensatec.glomohybrid.infoscreen

sealed class InfoScreenEvent {
    data object CloseButtonClick : InfoScreenEvent()

    data object PositiveButtonClick : InfoScreenEvent()

    data object NegativeButtonClick : InfoScreenEvent()
}
