/*
 * Holds a reference that dispose casts to Runnable and runs. getAndSet(null) lets exactly one of
 * several racing callers obtain it. A null reference means disposed.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

  private static final long serialVersionUID = 6537757548749041217L;

  @SuppressWarnings("unchecked")
  public ReferenceDisposable(Object value) {
      super((T) value);
  }

  public final boolean isDisposed() {
      return get() == null;
  }

  @Override
  public final void dispose() {
      if (get() != null) {
          T t = getAndSet(null);
          if (t != null) {
              ((Runnable)t).run();
          }
      }
  }
}
