/*
 * Describes a named channel: how to parse an incoming Bundle, transform and read values, its
 * current value, and flags for clean-up and retention. Each instance creates its own serialized
 * publish stream, so a copy made with copyWithName shares every setting of its source except the
 * name and the stream.
 */
package channel;

import android.os.Bundle;

import app.channel.Channel2;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class ChannelKey<T> {

  public final String name;
  public BundleParser<T> parser;
  public Transformer<T> transformer;
  public final Subject<Channel2> stream;
  public T value;


  public Marker<T> marker;
  public BundleReader<T> bundleReader;

  public boolean autoClean, retained;

  /**
   * Copies every setting of root, with an unchecked cast of its value, but never its stream, so
   * subscribers of the copy see none of the root's events.
   */
  public ChannelKey(ChannelKey root, String name) {
    this.name = name;
    this.parser = root.parser;
    this.transformer = root.transformer;
    this.stream = createStream();
    this.value = (T) root.value;
    this.marker = root.marker;
    this.bundleReader = root.bundleReader;
    this.autoClean = root.autoClean;
    this.retained = root.retained;
  }

  public ChannelKey<T> copyWithName(String newName) {
    return new ChannelKey<>(this, newName);
  }

  public final Subject<Channel2> createStream() {
    // toSerialized serializes emissions, so callers on different threads can push into the stream
    // without overlapping calls.
    return PublishSubject.<Channel2>create().toSerialized();
  }

  @Override
  public final String toString() {
    return "Channel:" + name + " autoClean:" + autoClean;
  }

  /**
   * Only name and stream are set; parser, transformer, value, marker, reader and both flags stay
   * null or false.
   */
  public ChannelKey(String name) {
    this.name = name;
    this.stream = createStream();
  }

  public ChannelKey(String name, int i) {
    this.name = name;
    this.stream = createStream();
  }

  public interface BundleParser<R> {
    R parse(Bundle bundle);
  }

  public interface BundleReader<R> {
    R read(Bundle bundle);
  }

  public interface Transformer<R> {
    Object transform(R value);
  }

  public interface Marker<R> {
  }
}
