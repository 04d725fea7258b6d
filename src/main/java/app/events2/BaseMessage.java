/*
 * Base for messages that serialize themselves to a JSONArray. The clearNull overloads turn a null
 * boxed number into zero and a null String into "", so subclasses always write non-null values.
 */
package app.events2;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public abstract class BaseMessage {
    @NotNull
    public abstract JSONArray toJSONArray();

    public final double clearNull(Double value) {
        return null != value ? value : 0.0;
    }

    public final float clearNull(Float value) {
        return null != value ? value : 0.0F;
    }

    public final long clearNull(Long value) {
        return null != value ? value : 0L;
    }

    public final int clearNull(Integer value) {
        return null != value ? value : 0;
    }

    @NotNull
    public final String clearNull(String value) {
        return null != value ? value : "";
    }
}
