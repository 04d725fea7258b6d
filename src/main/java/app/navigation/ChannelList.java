/*
 * Message wrapping a list of ChannelMessage2 entries, serialized by Gson under the channels key.
 */
package app.navigation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import messages.BaseMessage;

public final class ChannelList extends BaseMessage {

    @SerializedName("channels")
    private List<ChannelMessage2> channels;

    /**
     * The list reference is stored directly, so later changes to it show in this message.
     */
    public ChannelList(final List<ChannelMessage2> channels){
        this.channels = channels;
    }
}
