/*
 * Holds one component's link to a channel: the channel key, an optional composite key, a tracker,
 * a consumer and a launcher, plus flags and required permissions. Equality and hashing use only
 * the id, channel name, flags, timestamp, permissions and the composite key's key string. The
 * consumer, launcher and tracker play no part in them, so two holders wired to different callbacks
 * can compare equal.
 */
package channel;

import android.app.Activity;

import java.util.Arrays;

import tracking.ChannelTracker;

public final class ChannelComponent<C, P> {
  public ChannelKey2<P> key;
  public ChannelKey<P> channel;
  public ChannelTracker<P> tracker;
  public String componentId;
  public boolean active;
  public Consumer<C, P> consumer;
  public Launcher<C, P> launcher;
  public boolean autoClean;
  public String[] permissions;

  public long timestamp;

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    var other = (ChannelComponent) o;

    if (active != other.active) return false;
    if (autoClean != other.autoClean) return false;
    if (timestamp != other.timestamp) return false;

    // componentId and channel must be non-null on both sides, or these comparisons throw.
    if (!componentId.equals(other.componentId)) return false;
    if (!channel.name.equals(other.channel.name)) return false;
    if (!Arrays.equals(permissions, other.permissions)) return false;

    // This guard lets the next line read other.key.key without a null check; keys then match when
    // both are null or both hold equal key strings.
    if(key != null && other.key == null) return false;
    return key != null ? key.key.equals(other.key.key) : other.key == null;
  }

  @Override
  public final int hashCode() {
    // Hashes exactly the fields equals compares, so equal components always get equal hashes.
    int result = componentId.hashCode() * 31;
    result = ((((channel.name.hashCode() + result) * 31 + (active ? 1 : 0)) * 31
      + (autoClean ? 1 : 0)) * 31 + Arrays.hashCode(permissions)) * 31;
    // Folds the 64-bit timestamp by XOR of its high and low halves; for example 0x100000002
    // becomes 2 ^ 1 = 3.
    return (result + (int) (timestamp ^ timestamp >>> 32)) * 31
      + (key != null ? key.key.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "Channel:" + channel.name + " componentId:" + componentId +
      " autoClean:" + autoClean;
  }

  public ChannelComponent() {
    throw null;
  }

  public ChannelComponent(int i) {
  }

  public interface Launcher<P, R> {
    void launch(Activity a, P channelComponent, R response);
  }

  public interface Consumer<C, P> {
    void accept(C component, P message);
  }
}
