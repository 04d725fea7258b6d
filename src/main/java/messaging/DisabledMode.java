/*
 * Handler mode whose a and c both return false; its constructor passes 0 to m_2.
 */
package messaging;

import androidx.datastore.preferences.protobuf.m_2;

public final class DisabledMode extends m_2 {
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  public DisabledMode() {
    super(0);
  }
}
