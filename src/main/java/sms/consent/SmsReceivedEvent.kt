/*
 * Gson event with action onSmsReceived, carrying the matched strings under the matches key.
 */
package sms.consent

import com.google.gson.annotations.SerializedName
import event.BaseEvent

class SmsReceivedEvent(
    matches: ArrayList<String>
): BaseEvent() {

    @SerializedName("action")
    val action = "onSmsReceived"

    @SerializedName("matches")
    private val matches: List<String> = matches
}
