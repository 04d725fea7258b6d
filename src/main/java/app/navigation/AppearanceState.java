/*
 * Message with one serialized willAppear flag, true unless set otherwise.
 */
package app.navigation;

import com.google.gson.annotations.SerializedName;

import messages.BaseMessage;

public final class AppearanceState extends BaseMessage {

    @SerializedName("willAppear")
    private boolean willAppear = true;

}
