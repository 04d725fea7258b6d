/*
 * Gson target for a page message: an op string and a page definition payload, each left null when
 * the JSON omits it.
 */
package com.rensatec.cellscore.web.model.page;

import com.google.gson.annotations.SerializedName;

public final class PageMessage {
    @SerializedName("op")
    String op;

    @SerializedName("payload")
    PageDefinition payload;

    public String getOp() {
        return op;
    }

    public PageDefinition getPayload() {
        return payload;
    }
}
