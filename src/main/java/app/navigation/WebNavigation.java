/*
 * Pairs a route string with a NativeContainer for navigation.
 */
package app.navigation;

import router.NativeContainer;

public final class WebNavigation {
    public NativeContainer nativeContainer;
    public String route;

    @Override
    public String toString() {
        // navOptions and payload are fixed text here, not fields of this class.
        return "WebNavigation{" +
                "route='" + route + '\'' +
                ", nativeContainer=" + nativeContainer +
                ", navOptions=null" +
                ", payload=null" +
                '}';
    }
}
