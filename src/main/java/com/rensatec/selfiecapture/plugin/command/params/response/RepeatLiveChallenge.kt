/*
 * Declares one shared instance as a CaptureOutcome case that carries no data.
 */
package com.rensatec.selfiecapture.plugin.command.params.response

import androidx.annotation.Keep
import outcome.CaptureOutcome

@Keep
object RepeatLiveChallenge : CaptureOutcome()
