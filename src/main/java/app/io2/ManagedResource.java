/*
 * Closeable type with no added members, so implementers only need close().
 */
package app.io2;

import java.io.Closeable;

public interface ManagedResource extends Closeable { }
