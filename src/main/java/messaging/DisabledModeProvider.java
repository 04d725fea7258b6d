/*
 * Supplies a new DisabledMode instance each time get is called.
 */
package messaging;

public final class DisabledModeProvider implements HandlerRegistry.HandlerProvider {
  @Override
  public MessageHandler get() {
    return new DisabledMode();
  }
}
