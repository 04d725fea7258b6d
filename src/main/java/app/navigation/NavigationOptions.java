/*
 * Holds navigation options for Gson serialization: just a public skipHistory flag, false unless
 * set.
 */
package app.navigation;

import helpers.ValueMapper;

import com.google.gson.annotations.SerializedName;

public final class NavigationOptions {

    @SerializedName("skipHistory")
    public boolean skipHistory;

    @Override
    public String toString() {
        return ValueMapper.appendAndClose(new StringBuilder("NavigationOptions{skipHistory="), skipHistory, '}');
    }
}
