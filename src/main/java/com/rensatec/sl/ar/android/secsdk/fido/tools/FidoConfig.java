/*
 * Serves SDK settings from a static map installed by setProperties, falling back to each
 * Property's default. The map is shared across the process and read by reference, so later changes
 * to it show up in later reads.
 */
package com.rensatec.sl.ar.android.secsdk.fido.tools;

import java.util.Map;
import java.util.Objects;

public class FidoConfig {

  private static final String TAG = "FidoConfig";

  private static Map<String, Object> mProperties = null;

  private FidoConfig() {}

  /**
   * Returns null for every property until a map is set, even for properties with defaults. Once a
   * map is set, a present key wins even if it maps to null, and a missing key gives the default;
   * for example, SELECTION_TIMEOUT gives 600.
   */
  public static <T> T getProperty(final Property property) {
    if (mProperties == null) {
      return null;
    }
    try {
      return (T) (mProperties.containsKey(Property.getKey(property))
          ? mProperties.get(Property.getKey(property))
          : Property.getDefaultValue(property));
    } catch (final ClassCastException e) {
      Objects.toString(property);
    } catch (final Exception e) {
      Objects.toString(property);
    }
    return (T) Property.getDefaultValue(property);
  }

  public static void setProperties(Map<String, Object> properties) {
    mProperties = properties;
  }

  public enum Property {
    TENANT("tenant", null),
    AUTOSTART_ON_PUSH("autoStartOnOobPush", Boolean.TRUE),
    SELECTION_TIMEOUT("selectionTimeout", 600);

    private String key;
    private Object defaultValue;

    Property(String key, Object defaultValue) {
      this.key = key;
      this.defaultValue = defaultValue;
    }

    public static Object getDefaultValue(Property property) {
      return property.defaultValue;
    }

    public static String getKey(Property property) {
      return property.key;
    }
  }
}
