/*
 * Message asking for navigation to a named page, with free-form params and NavigationOptions, all
 * serialized by Gson.
 */
package app.navigation;

import com.google.gson.annotations.SerializedName;

import messages.BaseMessage;

public final class NavigationRequest extends BaseMessage {

    @SerializedName("page")
    private String page;

    @SerializedName("params")
    private Object params;

    @SerializedName("options")
    private NavigationOptions options;

    /**
     * Arguments are stored as given, and none is checked for null.
     */
    public NavigationRequest(final String page, final Object params, final NavigationOptions options) {
        this.page = page;
        this.params = params;
        this.options = options;
    }
}
