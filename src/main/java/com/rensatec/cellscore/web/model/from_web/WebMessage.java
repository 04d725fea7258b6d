/*
 * Gson target for an incoming web message: an op string, a page payload and an array of channel
 * payloads, read through plain getters. Keys missing from the JSON leave the matching field null.
 */
package com.rensatec.cellscore.web.model.from_web;

import com.rensatec.cellscore.web.model.from_web.payload.ChannelPayload;
import com.rensatec.cellscore.web.model.from_web.payload.PagePayload;
import com.google.gson.annotations.SerializedName;

public final class WebMessage {
    @SerializedName("op")
    String op;

    @SerializedName("payload")
    PagePayload payload;

    @SerializedName("payloadChannel")
    ChannelPayload[] payloadChannel;

    public ChannelPayload[] getPayloadChannel() {
        return payloadChannel;
    }

    public String getOp() {
        return op;
    }

    public PagePayload getPayload() {
        return payload;
    }
}
