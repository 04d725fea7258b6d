/*
 * Gson target that names a page and carries its parameter map.
 */
package com.rensatec.cellscore.web.model.from_web.payload;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class PagePayload {
    @SerializedName("page")
    String page;

    /**
     * Parameter values are untyped, and Gson turns any JSON numbers among them into Double.
     */
    @SerializedName("params")
    Map<String, Object> params;

    public String getPage() {
        return page;
    }

    public Map<String, Object> getParams() {
        return params;
    }

}
