/*
 * Event serialized by Gson with a fixed action value of onConsentDenied.
 */
package sms.consent

import com.google.gson.annotations.SerializedName
import event.BaseEvent

class ConsentDeniedEvent: BaseEvent() {

    @SerializedName("action")
    val action = "onConsentDenied"
}
