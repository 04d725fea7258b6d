/*
 * Gson-mapped link of a page component: an optional bind string and two page targets, read only
 * through getters after deserialization.
 */
package com.rensatec.cellscore.web.model.page.components;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class ComponentLink {
    @SerializedName("bind")
    private String     bind;
    @SerializedName("nativeLink")
    private PageTarget nativeLink;
    @SerializedName("link")
    private PageTarget link;

    public PageTarget getLink() {
        return link;
    }

    public String getBind() {
        return bind;
    }

    public PageTarget getNativeLink() {
        return nativeLink;
    }

    /**
     * Shared shape for both the "link" and "nativeLink" JSON objects, each holding one "page"
     * string.
     */
    public static final class PageTarget {
        @SerializedName("page")
        private String page;

        public String getPage() {
            return page;
        }
    }
}
