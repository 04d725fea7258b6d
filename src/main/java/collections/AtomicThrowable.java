package collections;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import plugins.ErrorHandler;

/**
 * A simple container that atomically holds a Throwable and allows collecting
 * multiple of them as a CompositeException.
 */
public final class AtomicThrowable extends AtomicReference<Throwable> {

	private static final long serialVersionUID = 3949248817947090603L;

	/**
	 * Atomically adds the throwable to the composite or sets it as the
	 * first throwable if this container is empty.
	 * @param ex the throwable instance to add
	 * @return true if successful, false otherwise (container terminated)
	 */
	public final boolean addThrowable(Throwable ex) {
		// Retries when another thread changed the value between get and compareAndSet. Each later
		// error nests the earlier one in a new CompositeException.
		for (;;) {
			Throwable curr = get();
			// After termination, errors go to ErrorHandler instead of being stored.
			if (curr == ExceptionHelper.TERMINATED) {
				ErrorHandler.onError(ex);
				return false;
			}

			Throwable next;
			if (curr == null) {
				next = ex;
			} else {
				next = new CompositeException(curr, ex);
			}

			if (compareAndSet(curr, next)) {
				return true;
			}
		}
	}
}
