/*
 * Handler mode returning false from a but true from c; its constructor passes 0 to m_2.
 */
package messaging;

import androidx.datastore.preferences.protobuf.m_2;

public final class PartialMode extends m_2 {
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return true;
  }

  public PartialMode() {
    super(0);
  }
}
