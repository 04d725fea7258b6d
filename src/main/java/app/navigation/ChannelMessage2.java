/*
 * Message pairing a channel name with a payload object of any type, both serialized by Gson under
 * their field names.
 */
package app.navigation;

import com.google.gson.annotations.SerializedName;

import messages.BaseMessage;

public final class ChannelMessage2 extends BaseMessage {

    @SerializedName("channelPayload")
    private Object channelPayload;

    @SerializedName("channelName")
    private String channelName;

    /**
     * Leaves both the payload and channelName null.
     */
    public ChannelMessage2 (){
        this.channelPayload = null;
    }

    /**
     * The flowDirection argument becomes the payload.
     */
    public ChannelMessage2(final String channelName, final Object flowDirection) {
        this.channelName = channelName;
        this.channelPayload = flowDirection;
    }
}
