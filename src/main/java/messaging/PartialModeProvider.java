/*
 * Supplies a new PartialMode instance each time get is called.
 */
package messaging;

public final class PartialModeProvider implements HandlerRegistry.HandlerProvider{
  @Override
  public MessageHandler get() {
    return new PartialMode();
  }
}
