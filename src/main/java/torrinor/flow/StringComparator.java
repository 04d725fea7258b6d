/*
 * Orders two objects by casting each to String and calling Kotlin compareValues, which sorts null
 * first.
 */
package torrinor.flow;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

 public final class StringComparator implements Comparator {
  @Override
  public final int compare(Object o, Object o1) {
    return ComparisonsKt.compareValues((String) o, (String) o1);
  }
}
