/*
 * Lists each state the payment notification screen can be in. Loading carries nothing and is the
 * view model's first value, and each other variant wraps the ScreenData chosen for one
 * resultStatus.
 */
package com.rensatec.glomohybrid.infoscreen.mobilepayment

import infoscreen.ScreenData

/**
 * Because the class is sealed, a when over it can cover every variant without an else branch.
 */
sealed class NorneTiaViewState {
    data object Loading : NorneTiaViewState()
    data class ResultOk(
        val screenData: ScreenData
    ) : NorneTiaViewState()

    data class PaymentAbort(
        val screenData: ScreenData
    ) : NorneTiaViewState()

    data class NotDefaultCard(
        val screenData: ScreenData
    ) : NorneTiaViewState()

    data class TokensNotPresent(
        val screenData: ScreenData
    ) : NorneTiaViewState()

    data class InsecureDevice(
        val screenData: ScreenData
    ) : NorneTiaViewState()

    data class AuthRequired(
        val screenData: ScreenData
    ) : NorneTiaViewState()

    data class AuthGranted(
        val screenData: ScreenData
    ) : NorneTiaViewState()
}
