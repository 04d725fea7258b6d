/*
 * Copies the given routes into its own map, so later changes to the passed map leave these routes
 * unchanged.
 */
package router;

import java.util.HashMap;

public final class RouteTable
{
    public final HashMap<String, NativeContainer> routes = new HashMap<>();

    public RouteTable(HashMap<String, NativeContainer> routes)
    {
        this.routes.putAll(routes);
    }
}
