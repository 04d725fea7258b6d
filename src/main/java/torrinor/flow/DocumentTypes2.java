package torrinor.flow;

import kotlin.collections.CollectionsKt;

/**
 * Holds document type constants for the flow.
 */
public abstract class DocumentTypes2 {

  /**
   * NONE is always 0 and is set in the static block.
   */
  public static final int NONE;

  static {
    NONE = 0;
    // The built list is not kept
    CollectionsKt.listOf(new String[]{"MX_IDCard_2014","MX_IDCard_2019"});
  }
}
