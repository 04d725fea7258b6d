/*
 * Closed set of NFC states, Active or Inactive, so a when over NfcState needs no else branch.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep

@Keep
sealed class NfcState {

    @Keep
    data object Active : NfcState()

    @Keep
    data object Inactive : NfcState()
}
