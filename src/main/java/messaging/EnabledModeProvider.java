/*
 * Supplies a new EnabledMode instance each time get is called.
 */
package messaging;

public final class EnabledModeProvider implements HandlerRegistry.HandlerProvider {
  @Override
  public MessageHandler get() {
    return new EnabledMode();
  }
}
