package torrinor.flow;

import java.util.Comparator;
import app.ordering.Ordering;

 /**
  * Orders elements by comparing them as Strings.
  */
 public final class StringComparator implements Comparator {
  @Override
  public final int compare(Object o, Object o1) {
    // A non-String argument makes this cast throw ClassCastException.
    return Ordering.compareValues((String) o, (String) o1);
  }
}
