/*
 * Gson target describing a page by its name and its array of components. Both fields are private
 * and have no setters, so they are filled by Gson.
 */
package com.rensatec.cellscore.web.model.page;

import com.rensatec.cellscore.web.model.page.components.PageComponent;
import com.google.gson.annotations.SerializedName;

public final class PageDefinition {


    @SerializedName("page")
    private String page;

    @SerializedName("components")
    private PageComponent[] components;

    public PageComponent[] getComponents() {
        return components;
    }

    public String getPage() {
        return page;
    }

}
