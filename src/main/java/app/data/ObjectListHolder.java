/*
 * Mutable holder for one public list of untyped objects.
 */
package app.data;

import java.util.List;

public final class ObjectListHolder {

    public List<Object> items;
}
