package app.platform2;

/** Helper with an empty method. */
public final class NoOpHelper {
  /**
   * Has no side effects, so removing a call changes nothing.
   */
  public static void noOp() {
    // no-op
  }
}
