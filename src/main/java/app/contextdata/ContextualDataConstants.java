/*
 * Country codes whose geocoded region name may be appended to the reported country code.
 */
package app.contextdata;

import java.util.Arrays;
import java.util.List;

public final class ContextualDataConstants {
  public static final List<String> COUNTRIES_WITH_ADMIN_AREAS = Arrays.asList(new String[] { "CA", "US", "AU" });
}
