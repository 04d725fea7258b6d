/*
 * Gson target for one channel entry: a channel name and a payload of any JSON shape.
 */
package com.rensatec.cellscore.web.model.from_web.payload;

import com.google.gson.annotations.SerializedName;

public final class ChannelPayload {
    @SerializedName("channelName")
    String channelName;

    @SerializedName("channelPayload")
    Object channelPayload;

    public String getChannelName() {
        return channelName;
    }

    /**
     * Because the field is typed Object, Gson yields a map, list, string, Double or Boolean here,
     * so callers must check the type.
     */
    public Object getChannelPayload() {
        return channelPayload;
    }

}
