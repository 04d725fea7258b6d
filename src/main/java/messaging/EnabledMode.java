/*
 * Handler mode whose a and c both return true; its constructor passes 0 to m_2.
 */
package messaging;

import androidx.datastore.preferences.protobuf.m_2;

public final class EnabledMode extends m_2 {
  @Override
  public boolean a() {
    return true;
  }

  @Override
  public boolean c() {
    return true;
  }

  public EnabledMode() {
    super(0);
  }
}
